/*
 * Callbacks for the start, errors and finish of a page load, plus URL interception; implementers
 * decide from them whether a load failed.
 */
package com.common.x5webview

import android.graphics.Bitmap
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

/**
 * 网页加载过程的回调，X5WebViewClient 收到后转给实现者（RefreshWebview）
 */
interface WebviewInterface {

    fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?)

    /**
     * This variant carries the request, so implementers can ignore sub-resource failures; the one
     * below gives only the failing URL.
     */
    fun onReceivedError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    )

    fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?)

    fun onPageFinished(webView: WebView?, url: String?)

    fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean
}
