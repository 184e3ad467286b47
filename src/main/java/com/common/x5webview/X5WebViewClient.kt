/*
 * WebViewClient that runs the default handling for page start, page finish and both error
 * callbacks, then forwards each to an optional WebviewInterface. It also decides how in-page
 * navigation is handled. A URL with the web route prefix and host "jsbridge" is passed to the
 * shared JSBridgeUtil and consumed; a URL without that prefix is first reported to the interface.
 */
package com.common.x5webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.common.baselib.router.RouteSchema
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.lang.ref.SoftReference

/**
 *
 *(WebView 代理处理 )
 */
class X5WebViewClient(context: Context?) : WebViewClient() {
    private val context: Context?
    private var webviewInterface: WebviewInterface? = null


    init {
        this.context = context
    }

    /**
     * Passing null stops the forwarding, and events that arrive before this is set are not
     * forwarded.
     */
    fun setWebViewLoadErrorInterface(webviewInterface: WebviewInterface?) {
        this.webviewInterface = webviewInterface
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        super.onPageStarted(webView, url, bitmap)
        webviewInterface?.onPageStarted(webView, url, bitmap)
    }


    override fun onReceivedError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        super.onReceivedError(webView, webResourceRequest, webResourceError)
        webviewInterface?.onReceivedError(webView, webResourceRequest, webResourceError)
    }

    override fun onReceivedError(
        webView: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        webviewInterface?.onReceivedError(webView, errorCode, description, failingUrl)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webviewInterface?.onPageFinished(view, url)
        Log.i("hyLog", "onPageFinished p1：$url")
    }

    /**
     * A prefixed URL whose host is not jsbridge is not reported to the interface. For it and for
     * every other URL, a null hit-test result with a non-empty url makes the client load the url
     * itself and return true. Otherwise it returns false and the WebView loads the url normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Log.i("hyLog", "shouldOverrideUrlLoading url：$url")



        var handle = false
        var result: WebView.HitTestResult? = null

        if (url != null && url.startsWith(RouteSchema.PREFIX_ROUTE_WEB)) {
            val uri = Uri.parse(url)
            if ("jsbridge" == uri.host) {
                handle = true
                // The handler's boolean is ignored: any jsbridge URL is consumed, so the WebView
                // never navigates to it.
                JSBridgeUtil.instance.handleWithJSBridge(url, context, view?.let { SoftReference(it) }, null)
                return handle
            }
        } else {
            webviewInterface?.shouldOverrideUrlLoading(view, url)
            Log.d("X5WebViewClient", "shouldOverrideUrlLoading=$url")
        }
        if (null != view) {
            result = view.hitTestResult
        }
        if (!TextUtils.isEmpty(url) && null == result) {
            handle = true
            view?.loadUrl(url)
        } else {
            handle = false
        }
        return handle


    }



}
