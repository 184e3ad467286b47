/*
 * Handles bridge URLs that web pages send to the native side. The URL header is checked with
 * HyRouter, host and path are joined into an action name, the query is parsed into a string map,
 * and the action is dispatched to a handler. The load-main handler replies by calling the page's
 * named JavaScript function through the replaceable `call` hook, on a WebView held by a soft
 * reference. The jump handler opens the `scheme` parameter through HyRouter. A single shared
 * instance is built lazily in Holder, and clear empties both caches.
 */
package com.common.x5webview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSON
import com.common.baselib.router.HyRouter
import com.common.baselib.router.RouteSchema
import com.tencent.smtt.sdk.WebView
import java.io.UnsupportedEncodingException
import java.lang.ref.SoftReference
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * 一个关于 Utils 操作相关的类
 *
 */
class JSBridgeUtil private constructor() {

    var webCache = HashMap<String, SoftReference<WebView>>()
    var callbackCache = HashMap<String, String>()
    /**
     * The default hook serialises the response with fastjson and evaluates it as the argument of
     * the named function, e.g. `javascript:cb({...})`. Replacing `call` changes how every reply
     * reaches the page.
     */
    var call: JSCallBack = object : JSCallBack {
        override fun jsCall(callFunc: String, rsp: JsCallbackRsp, view: WebView) {
            // 以 javascript: 方式回调页面中的函数
            view.loadUrl("javascript:$callFunc(${JSON.toJSONString(rsp)})")
        }
    }

    public fun init() {
    }

    /**
     * 使用JSBridge 处理
     */
    public fun handleWithJSBridge(
        url: String, context: Context?,
        webViewSoftReference: SoftReference<WebView>?, extras: Bundle?
    ): Boolean {
        // Returns false for URLs whose header HyRouter rejects and for unknown actions, so the
        // caller knows the URL was not consumed. It returns true only after one of the two
        // handlers has run.
        if (!HyRouter.checkUrlHeader(url)) {
            return false
        }
        val uri = Uri.parse(url)
        val host = uri.host
        val path = uri.path
        // Host and path are joined with no separator before being matched against the RouteSchema
        // action constants.
        val action = host + path
        val params: Map<String, String> = uriParse(url)
        Log.d("jsbridge", "url = $url host = $host  action = $action params = $params")
        when (action) {
            RouteSchema.JS_LOAD_MAIN -> handleWithLoadMainData(params, webViewSoftReference)
            RouteSchema.JS_JUMP -> handleWithJump(params, context, webViewSoftReference)
            else -> return false
        }
        return true
    }

    private fun handleWithLoadMainData(
        params: Map<String, String>,
        webViewSoftReference: SoftReference<WebView>?
    ) {
        // A missing or empty callback name means there is nobody to answer, so no reply is sent.
        val callFunc: String? = if (params.containsKey("callback")) params["callback"] else ""
        if (TextUtils.isEmpty(callFunc)) {
            return
        }

        // Replies with the success code and an empty body. The four-argument overload supplies an
        // empty msg, which skips encoding.
        val body: Map<String, Any> = HashMap()
        callFunc?.let { jsCall(it, Constants.CODE_SUCC, body, webViewSoftReference) }
    }

    private fun jsCall(
        callFunc: String,
        code: Int,
        body: Map<String, Any>?,
        msg: String?,
        webViewSoftReference: SoftReference<WebView>?
    ) {
        var msg = msg
        // The reply is dropped when there is no callback name or reference, or when the WebView
        // has already been collected.
        if (TextUtils.isEmpty(callFunc) || webViewSoftReference == null) {
            return
        }
        val view = webViewSoftReference.get() ?: return
        try {
            // A non-empty message is URL-encoded as UTF-8 before it goes into the response. The
            // JVM always supports UTF-8, so the catch only logs.
            if (!TextUtils.isEmpty(msg)) {
                msg = URLEncoder.encode(msg, "UTF-8")
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        call.jsCall(callFunc, JsCallbackRsp(code, body, msg), view)
    }

    private fun jsCall(
        callFunc: String,
        code: Int,
        body: Map<String, Any>?,
        webViewSoftReference: SoftReference<WebView>?
    ) {
        jsCall(callFunc, code, body, "", webViewSoftReference)
    }

    private fun jsCall(
        callFunc: String,
        code: Int,
        webViewSoftReference: SoftReference<WebView>?
    ) {
        jsCall(callFunc, code, null, webViewSoftReference)
    }

    private fun handleWithJump(
        params: Map<String, String>, context: Context?,
        webViewSoftReference: SoftReference<WebView>?
    ) {
        // Nothing happens when scheme is absent or empty. The context may be null and is passed to
        // open as it is.
        if (!TextUtils.isEmpty(params["scheme"])) {
            HyRouter.create(params["scheme"]).open(context)
        }

    }

    private fun uriParse(url: String): Map<String, String> {
        val map = HashMap<String, String>()
        if (url.contains("?")) {
            val start = url.indexOf("?") + 1
            if (url.length == start) {
                //当前没有参数
                return map
            }
            val paramStr: String = url.substring(start)
            if ("" == paramStr) {
                //没有参数
                return map
            }
            for (param in splitParam(paramStr)) {
                val fields = param.split("=")
                if (fields.size >= 2) {
                    val v = StringBuilder("")
                    for (i in 1 until fields.size) {
                        if (i > 1) {
                            v.append("=")
                        }
                        v.append(fields[i])
                    }
                    map[fields[0]] = v.toString()
                }
            }
        }
        return map
    }

    /**
     * Splits on '&' only at bracket depth zero, so bracketed values keep their '&'. For example,
     * "a={x&y}&b=1" gives "a={x&y}" and "b=1". Braces and square brackets share one counter. The
     * last piece is always added, so a trailing '&' leaves an empty piece, which uriParse drops.
     */
    private fun splitParam(str: String): List<String> {
        val params: MutableList<String> = ArrayList()
        var param = StringBuilder()
        var count = 0
        for (i in 0 until str.length) {
            val c = str[i]
            when (c) {
                '{' -> {
                    count++
                    param.append(c)
                }
                '}' -> {
                    count--
                    param.append(c)
                }
                '[' -> {
                    count++
                    param.append(c)
                }
                ']' -> {
                    count--
                    param.append(c)
                }
                '&' -> if (count == 0) {
                    params.add(decode(param.toString()))
                    param = StringBuilder()
                } else {
                    param.append(c)
                }
                else -> param.append(c)
            }
        }
        params.add(decode(param.toString()))
        return params
    }

    /** A value that is not valid url encoding (e.g. a lone "%") is kept as it came. */
    private fun decode(str: String): String = try {
        // The one-argument form decodes with the platform default charset and turns '+' into a
        // space.
        URLDecoder.decode(str)
    } catch (e: IllegalArgumentException) {
        str
    }

    public fun clear() {
        webCache.clear()
        callbackCache.clear()
    }

    companion object {
        val instance = Holder.holder
    }

    private object Holder {
        val holder = JSBridgeUtil()
    }

}
