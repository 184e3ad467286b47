/*
 * Shows the privacy policy page in a WebView when the network is connected. Otherwise it shows the
 * network error state in the holder frame. The retry button reloads the same page and hides the
 * holder. The holder frame also serves as the base class's load view.
 */
package com.dalriria.uyoung.activity.privacy

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.util.NetUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.common.network.base.NetworkApi
import com.dalriria.uyoung.R

/**
 * Package com.dalriria.uyoung.activity.privacy.PrivacyActivity
 *
 * 隐私政策
 */

class PrivacyActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>() {

    /** 隐私政策的连接 */
    private val PRIVACY_URL = "http://www.shop-site.example/ysxy.html"


    override fun getLayoutId(): Int = R.layout.activity_privacy

    override fun getBindingVariable(): Int = 0

    override fun initPages() {
        // Without a connection the page is not loaded at all, and the error view is shown instead.
        if (NetUtil.isNetworkConnected()) {
            showSuccess()
            findViewById<FrameLayout>(R.id.holder)?.visibility = View.GONE
            // The URL is passed through NetworkApi.serverUrl before loading, the same way
            // onRetryBtnClick does.
            findViewById<WebView>(R.id.webView)?.loadUrl(NetworkApi.serverUrl(PRIVACY_URL))
            return
        }
        showNetError()
        findViewById<FrameLayout>(R.id.holder)?.visibility = View.VISIBLE
    }

    override fun onRetryBtnClick() {
        // Retry loads the same policy page as initPages.
        this.showSuccess()
        // Hidden again so the WebView underneath becomes visible.
        findViewById<FrameLayout>(R.id.holder).visibility = View.GONE
        findViewById<WebView>(R.id.webView)?.loadUrl(NetworkApi.serverUrl(PRIVACY_URL))
    }

    /**
     * The holder is the same frame that initPages and retry show and hide.
     */
    override fun getLoadView(): FrameLayout {
        return findViewById(R.id.holder)
    }
}
