package com.common.x5webview

/**
 * 回调给 js 的结果，以 json 传给页面：code 结果码，body 数据，msg 提示（已 url 编码）
 */
class JsCallbackRsp(var code: Int, var body: Map<String, Any>?, var msg: String?)
