/*
 * Contract for sending a result to a named JavaScript function in a WebView.
 */
package com.common.x5webview

import com.tencent.smtt.sdk.WebView

/**
 * 回调页面中的 js 函数
 */
interface JSCallBack {
    fun jsCall(callFunc: String, rsp: JsCallbackRsp, view: WebView)
}
