/*
 * Hosts the app's web page inside the shared WebviewFragment base. It supplies its own layout and
 * album picker dialog, and exposes a JSInterface bridge to page scripts under the name uYoungDiy,
 * which registerJsFun adds and onDestroy removes.
 */
package com.dalriria.uyoung.webview

import android.app.Dialog
import android.util.Log
import com.common.x5webview.RefreshWebview
import com.common.x5webview.WebviewFragment
import com.dalriria.uyoung.R
import com.dalriria.uyoung.widgets.AlbumDialog

class DiyWebviewFragment : WebviewFragment() {
    private var loaded = false
    private val TAG = DiyWebviewFragment::class.java.simpleName

    private fun setData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_diy_webview
    }

    override fun registerJsFun() {
        // The bridge is given the same webview so that it can post results back to the page.
        getWebview()?.addJavascriptInterface(JSInterface(getWebview()), "uYoungDiy")
    }

    override fun createAlbumDialog(): Dialog {

        return AlbumDialog(
                context, true, true
        )
    }

    override fun onResume() {
        super.onResume()
        Log.i(javaClass.simpleName, "onResume -> " + javaClass.simpleName)
    }

    override fun onDestroy() {
        getWebview()?.removeJavascriptInterface("uYoungDiy")
        super.onDestroy()
    }
}
