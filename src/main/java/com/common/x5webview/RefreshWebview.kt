/*
 * Tracks one page load with an error flag and the failing URL: error callbacks set them,
 * onPageStarted clears the flag, and onPageFinished shows or hides the error view. Tapping that
 * view calls reload, which retries the recorded URL when there is one.
 */
package com.common.x5webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView

/**
 * 自带加载失败处理的 X5 WebView：加载中出错时记下出错的地址，页面加载结束后显示网页或错误页，
 * 点击错误页重新加载
 */
class RefreshWebview(context: Context?) : WebView(context), WebviewInterface {
    private var isError = false
    private var errorUrl: String? = null
    private val errorView = TextView(context)

    init {
        errorView.text = "网络异常，点击重试"
        errorView.gravity = Gravity.CENTER
        errorView.setBackgroundColor(Color.WHITE)
        errorView.visibility = View.GONE
        errorView.setOnClickListener { reload() }
        // MATCH_PARENT over the page, so once shown and brought to front it covers the web
        // content.
        addView(errorView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
        // Only the flag resets here; errorUrl survives until a load finishes cleanly, so a retry
        // can still use it.
        isError = false
    }

    override fun onReceivedError(
        webView: WebView?,
        webResourceRequest: WebResourceRequest?,
        webResourceError: WebResourceError?
    ) {
        // 只有主页面出错才算加载失败，图片等子资源出错不算
        if (webResourceRequest == null || webResourceRequest.isForMainFrame) {
            isError = true
            // A request without a URL keeps the URL from an earlier error.
            errorUrl = webResourceRequest?.url?.toString() ?: errorUrl
        }
    }

    override fun onReceivedError(webView: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // This variant has no main-frame check, so every failure it reports marks the load as
        // failed.
        isError = true
        errorUrl = failingUrl ?: errorUrl
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        if (isError) {
            errorView.visibility = View.VISIBLE
            errorView.bringToFront()
        } else {
            errorView.visibility = View.GONE
            errorUrl = null
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        return false
    }

    /**
     * 重新加载：加载失败过就重新打开出错的地址
     */
    override fun reload() {
        // Resetting first lets the next onPageFinished decide afresh; e.g. after page A fails,
        // errorUrl is A and loadUrl(A) runs instead of super.reload().
        isError = false
        errorView.visibility = View.GONE
        val url = errorUrl
        if (url.isNullOrEmpty()) {
            super.reload()
        } else {
            loadUrl(url)
        }
    }
}
