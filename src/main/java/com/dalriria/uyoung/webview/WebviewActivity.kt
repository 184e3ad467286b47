/*
 * Shows the page given in args inside the DiyWebviewFragment declared in its layout. initPages
 * checks the network first: when connected it hides the holder overlay and loads the url;
 * otherwise it shows the network error in the holder and waits for onRetryBtnClick to load it. It
 * also registers a close callback on the application's RnCallNativeUtil so other code can finish
 * this activity, and clears it in onDestroy. Activity results are forwarded to the fragment.
 */
package com.dalriria.uyoung.webview

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.util.NetUtil
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.donkingliang.imageselector.entry.Image
import com.dalriria.uyoung.R
import com.dalriria.uyoung.application.MainApplication

class WebviewActivity : MvvmActivity<ViewDataBinding, MvvmBaseViewModel<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun initPages() {
        Log.i("WebviewActivity", "load url--- : $args")
        // The holder frame is the load view returned by getLoadView, so its visibility follows the
        // success or error state.
        if (NetUtil.isNetworkConnected()) {
            showSuccess()
            findViewById<FrameLayout>(R.id.holder).visibility = View.GONE
            if (args != null) {
                (supportFragmentManager.findFragmentById(R.id.webViewFragment) as DiyWebviewFragment).loadUrl(args)
            }
        } else {
            showNetError()
            findViewById<FrameLayout>(R.id.holder).visibility = View.VISIBLE
        }

        (application as MainApplication).getRnCallNativeUtil()?.closeCallback = object : CloseWebviewCallback {
            override fun closeWebview() {
                finish()
            }
        };
    }

    override fun getLoadView(): FrameLayout {
        return findViewById(R.id.holder)
    }

    override fun onRetryBtnClick() {
        // Retry skips the network check and loads again whenever args is set.
        if (args != null) {
            showSuccess()
            findViewById<FrameLayout>(R.id.holder).visibility = View.GONE
            (supportFragmentManager.findFragmentById(R.id.webViewFragment) as DiyWebviewFragment).loadUrl(args)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (application as MainApplication).getRnCallNativeUtil()?.closeCallback = null;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This is null when data is null or carries no SELECT_IMGS list; data then goes to the
        // fragment unchanged.
        val images = data?.getParcelableArrayListExtra<Image>("SELECT_IMGS")
        Log.e("WebviewActivity", "onActivityResult images $images")
        // hand the first picked image to the web page as the result uri
        if (!images.isNullOrEmpty()) {
            data?.data = images[0].uri
        }
        (supportFragmentManager.findFragmentById(R.id.webViewFragment) as DiyWebviewFragment).onActivityResult(requestCode, resultCode, data)
    }
}
