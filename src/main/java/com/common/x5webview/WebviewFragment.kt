/*
 * Abstract fragment that hosts a RefreshWebview. onCreate reads the "url_param" and "param2"
 * arguments. onCreateView inflates the subclass layout, and onViewCreated runs initPages, which
 * builds and configures the WebView, adds it to the webview_container frame, installs
 * X5WebViewClient and a chrome client, then calls registerJsFun. When a page asks for a file, its
 * callback is stored and the subclass's album dialog is shown. The answer arrives in
 * onActivityResult under PHOTO_REQUEST, or as null when the dialog is cancelled. The stored mUrl
 * is loaded only through loadUrl.
 */
package com.common.x5webview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.common.baselib.BaseApplication
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

abstract class WebviewFragment : Fragment() {

    private var mWebview: RefreshWebview? = null
    private var param2: String? = null
    private var mUrl: String? = null
    private var dialog: Dialog? = null
    /**
     * The dialog is built on the first file request and reused afterwards. If this returns null,
     * nothing is shown and the page callback stays pending.
     */
    abstract fun createAlbumDialog(): Dialog?

    abstract fun getLayoutId(): Int

    /**
     * 自定义jsBridge
     */
    open fun registerJsFun() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mUrl = it.getString("url_param")
            param2 = it.getString("param2")
        }
    }

    /**
     * A layout id of zero or below selects fragment_webview. Any chosen layout must contain a
     * FrameLayout with id webview_container, because initPages adds the WebView there.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            if (getLayoutId() > 0) getLayoutId() else R.layout.fragment_webview,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPages()
    }

    open fun initPages() {
        buildWebview(context)
        // view!! throws when there is no view yet, so initPages may only run from onViewCreated or
        // later.
        view!!.findViewById<FrameLayout>(R.id.webview_container).addView(mWebview)
        val client = X5WebViewClient(context)
        // The check passes whenever mWebview is non-null, so the WebView itself receives the
        // client's page-start, error and navigation events.
        if (mWebview is RefreshWebview) {
            client.setWebViewLoadErrorInterface(mWebview)
        }
        mWebview?.setWebViewClient(client)
        mWebview?.setWebChromeClient(object : WebChromeClient() {
            /**
             * 传递服务器返回的文件路径
             */
            override fun openFileChooser(
                valueCallback: ValueCallback<Uri?>?,
                acceptType: String?,
                capture: String?
            ) {
                // Older chooser path: it stores the single-Uri callback, which is answered in
                // onActivityResult or with null on cancel.
                uploadMessage = valueCallback
                showAlbumDialog()
            }

            override fun onShowFileChooser(
                webview: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView that filePathCallback will be answered here,
                // later in onActivityResultAboveL or with null on cancel.
                uploadMessageAboveL = filePathCallback
                showAlbumDialog()
                return true
            }
        })
        registerJsFun()
    }

    /**
     * The url is remembered even when empty, but only a non-empty one is loaded. Before initPages
     * has built the WebView, nothing is loaded.
     */
    fun loadUrl(url: String?) {
        mUrl = url
        if (TextUtils.isEmpty(mUrl)) {
            return
        }
        mWebview?.loadUrl(mUrl)
    }

    private fun buildWebview(context: Context?) {
        mWebview = RefreshWebview(context)

        val webSetting = mWebview?.getSettings()
        webSetting?.setDomStorageEnabled(true)
        webSetting?.setDatabaseEnabled(true)
        webSetting?.cacheMode = WebSettings.LOAD_DEFAULT
        webSetting?.displayZoomControls = false
        webSetting?.javaScriptEnabled = true

        // Databases go to the app cache directory. File access is on, but file URLs may not read
        // other file URLs or other origins.
        webSetting?.databasePath = context?.applicationContext?.cacheDir?.absolutePath
        webSetting?.allowUniversalAccessFromFileURLs = false

        webSetting?.allowFileAccess = true
        webSetting?.setAllowFileAccessFromFileURLs(false)
        webSetting?.useWideViewPort = true //是否自适应屏幕
        webSetting?.loadWithOverviewMode = true //是否自适应屏幕
    }


    public fun getWebview(): RefreshWebview? {
        return mWebview
    }

    /**
     * The WebView is detached from its container before being destroyed.
     */
    override fun onDestroy() {
        (mWebview?.parent as? ViewGroup)?.removeView(mWebview)
        mWebview?.destroy()
        super.onDestroy()
    }


    /**
     * 上传文件
     */
    private var uploadMessage: ValueCallback<Uri?>? = null
    private var uploadMessageAboveL: ValueCallback<Array<Uri?>?>? = null

    private fun showAlbumDialog() {
        if (dialog != null) {
            dialog?.show()
        } else {
            dialog = createAlbumDialog()
            // The cancel listener is attached only when the dialog is first created. It answers
            // any stored callbacks with null so the page's chooser is not left waiting.
            dialog?.setOnCancelListener { dialog ->
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL!!.onReceiveValue(null)
                }
            }
            dialog?.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PHOTO_REQUEST) {

            // A result that arrives with no pending callback is ignored.
            if (null == uploadMessage && uploadMessageAboveL == null) {
                return
            }
            // Success with no Uri in the intent falls back to BaseApplication.takePhotoUri. This
            // value is used only by the single-Uri callback.
            var result: Uri? =
                if (data == null || resultCode != Activity.RESULT_OK) null else data.data
            if (result == null && resultCode == Activity.RESULT_OK) {
                result = BaseApplication.takePhotoUri
            }
            // The array callback takes priority and works out its own result from the intent.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(result)
                uploadMessage = null
            }
        }
    }

    /**
     * 处理高版本的回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != PHOTO_REQUEST || uploadMessageAboveL == null) return
        var results: Array<Uri?>? = null
        // Any result other than OK answers null. OK with no intent sends the camera Uri. With
        // clipData, all items are collected, but a non-null dataString then replaces them: two
        // clip items plus a dataString give a one-element array.
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                val uriForFile = BaseApplication.takePhotoUri
                val photoUri = Uri.parse(uriForFile?.toString() ?: "")
                results = arrayOf(photoUri)
            } else {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    results = arrayOfNulls(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        val uri = item.uri
                        results[i] = uri
                    }
                }
                if (dataString != null) {
                    val photoUri = Uri.parse(dataString)
                    results = arrayOf(photoUri)
                }
            }
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL!!.onReceiveValue(results)
        }
        // Cleared after the answer, so the next chooser request must store a fresh callback.
        uploadMessageAboveL = null
    }

    /**
     * PHOTO_REQUEST is the only request code onActivityResult handles, so the picker or camera
     * activity has to be started with it.
     */
    companion object {

        /**
         * 拍照请求
         */
        const val PHOTO_REQUEST = 4

    }

}
