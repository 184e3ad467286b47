/*
 * Downloads a newer React Native JS bundle from a fixed CDN host and records its file name in
 * preferences. The companion's downloadJsBundle checks storage permissions and connectivity, then
 * reads a version from the URL's file name. It proceeds only when that version is higher than the
 * current one. It then builds a Retrofit service through the single instance, whose overrides use
 * the CDN host as base URL for both online and test, and subscribes on the IO scheduler. On a
 * failed write or request, the local file is deleted.
 */
package com.dalriria.uyoung.reactnative

import android.Manifest
import android.util.Log

import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.FileUtils
import com.common.baselib.util.NetUtil
import com.common.baselib.util.SpUtil
import com.common.network.base.NetworkApi
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.network.DiyServiceApiList
import com.dalriria.uyoung.reactnative.listener.JsBundleObserver
import com.yanzhenjie.permission.AndPermission

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

class JsBundleDownloader private constructor() : NetworkApi() {
    companion object {
        const val JSBUNDLE_HOST = "http://cdn-files.example/"
        const val JSBUNDLE_REMOTE_PATH = "front/android/"
        private const val TAG = "JsBundleDownloader"
        const val JS_BUNDLE_NAME = "JS_BUNDLE_LOCAL_PATH"

        /**
         * The single instance is created when the nested Holder object is first accessed.
         */
        val instance = Holder.holder

        fun <T> getService(service: Class<T>): T {
            return instance.getRetrofit(service).create(service)
        }

        @JvmStatic
        fun downloadJsBundle(downloadUrl: String, jsBundleVer: String?) {
            val appPermissionsOK =
                AndPermission.hasPermissions(
                    MainApplication.getAppContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            if (!appPermissionsOK || !NetUtil.isNetworkConnected())
                return

            // For "…/front/android/100_12.bundle" this gives "100_12.bundle", then
            // ["100_12","bundle"] and ["100","12"].
            val jsBundleName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
            val jsBundleNameSplit = jsBundleName.split(".")
            if (jsBundleNameSplit.isEmpty())
                return

            val jsBundleVerSplit = jsBundleNameSplit[0].split("_")
            if (jsBundleVerSplit.isNullOrEmpty() || jsBundleVerSplit.size <= 1)
                return

            // The bundle name is "100_<version>...": only a newer version than the current one is downloaded
            if (jsBundleVerSplit[0].toInt() != 100)
                return
            // A null current version counts as 100, so "100_12" is skipped (12 <= 100). A
            // non-numeric segment makes toInt throw here.
            if (jsBundleVerSplit[1].toInt() <= (jsBundleVer?.toInt() ?: 100))
                return

            val path = MainApplication.getAppContext()?.getExternalFilesDir("jsBundle")?.absolutePath
            val localPath = "${path}/$jsBundleName"
            Log.i(TAG, "downloadUrl: $downloadUrl localPath: $localPath")

            val downloadObservable: Observable<ResponseBody> = getService(DiyServiceApiList::class.java)
                .downloadJsBundle(downloadUrl)
            val observer = JsBundleObserver(null, object : MvvmNetworkObserver<ResponseBody> {
                override fun onSuccess(data: ResponseBody?, isFromCache: Boolean) {
                    Log.i(TAG, "download jsBundle onSuccess")
                    // The name is saved only after the file is fully written, so the preference
                    // never points at an unwritten file.
                    if (FileUtils.writeFile(localPath, data?.byteStream())) {
                        SpUtil.getInstace().save(JS_BUNDLE_NAME, jsBundleName)
                        Log.i(TAG, "save jsBundle onSuccess")
                    } else {
                        FileUtils.deleteFile(localPath)
                    }
                }

                override fun onFailure(e: Throwable) {
                    Log.i(TAG, "download jsBundle onFailure")
                    FileUtils.deleteFile(localPath)
                }
            })
            // Both subscription and observation run on IO, so the file write in onSuccess stays
            // off the main thread.
            downloadObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(observer)
        }
    }

    override fun getInterceptor() = null

    override fun getOnline() = JSBUNDLE_HOST

    override fun getTest() = JSBUNDLE_HOST

    /**
     * Passes each response through unchanged, with no app-level error mapping.
     */
    override fun <T : Any?> getAppErrorHandler() = Function<T, T> { t -> t }

    private object Holder { val holder = JsBundleDownloader() }
}
