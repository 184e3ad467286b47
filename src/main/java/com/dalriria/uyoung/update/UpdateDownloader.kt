/*
 * Downloads updated React Native JS bundles and new APK builds through one shared Retrofit client
 * whose host is JSBUNDLE_HOST in both test and online modes. requestRnBundle fetches the newest
 * bundle info, compares its MD5 with the local bundle file and calls downloadJsBundle only when
 * they differ. That download writes the file, checks its MD5, deletes it on mismatch or failure,
 * and then calls refreshJSBundle, which swaps the ReactInstanceManager's loader and reloads once
 * RN_DOWNLOAD_DONE and HOME_IS_READY are both true. downloadNewestApk streams an APK, sending byte
 * progress through the interceptor's listener to mDownloadProgressCallback and reporting a status
 * code to the caller. State is shared through MainApplication flags and the singleton's callback
 * field.
 */
package com.dalriria.uyoung.update

import android.Manifest
import android.util.Log
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.FileUtils
import com.common.baselib.util.NetUtil
import com.common.network.base.NetworkApi
import com.common.network.observer.BaseObserver
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JSBundleLoader
import com.facebook.react.bridge.UiThreadUtil
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.beans.response.UpdateRnBean
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.network.DiyServiceApiList
import com.dalriria.uyoung.util.AppUtil
import com.yanzhenjie.permission.AndPermission
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Field
import okhttp3.ResponseBody

/**
 * Only the Holder creates an instance, and every companion function works through that one object.
 */
class UpdateDownloader private constructor() : NetworkApi() {

    /**
     * Status events are dropped here, and progress events are forwarded. mDownloadProgressCallback
     * is read at each event, so whichever callback is stored at that moment receives the progress.
     */
    var mDownLoadProgress: ProgressListener = object : ProgressListener {
        override fun onStatus(status: Int) {

        }

        override fun onProgress(totalSize: Long, downSize: Long) {
            mDownloadProgressCallback?.onProgress(totalSize, downSize)
        }
    }

    var mDownloadProgressCallback: ProgressListener? = null

    /**
     * Test and online return the same host, so both environments download from the same server.
     */
    override fun getTest(): String {
        return JSBUNDLE_HOST
    }

    override fun getOnline(): String {
        return JSBUNDLE_HOST
    }

    override fun getInterceptor(): ProgressInterceptor {
        return ProgressInterceptor(mDownLoadProgress)
    }


    /**
     * Responses pass through unchanged, so raw ResponseBody downloads get no app-level error
     * mapping.
     */
    override fun <T : Any?> getAppErrorHandler(): Function<T, T> {

        return Function { response -> response }
    }

    private object Holder {
        val holder = UpdateDownloader()
    }


    companion object {


        private const val TAG = "UpdateDownloader"

        const val JSBUNDLE_HOST = "http://cdn-files.example/"

        private const val APP_NAME = "uyoung_home_release.apk"

        private val instance: UpdateDownloader = Holder.holder


        fun getInstance(): UpdateDownloader {
            return instance
        }

        /**
         * Services built here carry this singleton's host and progress interceptor.
         */
        fun <T> getService(service: Class<T>): T {
            return getInstance().getRetrofit(service).create(service)
        }

        fun requestRnBundle() {
            val observer = object : MvvmNetworkObserver<BaseModelBean> {
                override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                    if (data is UpdateRnBean) {
                        if (!data.rn_url.isNullOrEmpty()) {
                            // A path already stored in MainApplication is used first. Otherwise
                            // the path is built under the external files dir "jsBundle" and then
                            // stored, so later calls and refreshJSBundle use the same file.
                            var jsBundlePath = MainApplication.LOCAL_JSBUNDLE_PATH
                            (jsBundlePath ?: (MainApplication.getAppContext().getExternalFilesDir("jsBundle")?.absolutePath
                                    + "/android.bundle")).let {
                                        jsBundlePath = it
                                        MainApplication.LOCAL_JSBUNDLE_PATH = it
                                        // With no local file the MD5 is null, so the comparison
                                        // below fails and a download starts. The comparison
                                        // ignores case, so a server MD5 of "AB12" matches a local
                                        // "ab12" and no download happens.
                                        val localJsBundleMd5 = if (File(it).exists()) BinaryUtil.calculateMd5Str(it) else null
                                        if (!data.rn_md5.equals(localJsBundleMd5, true)) {
                                            downloadJsBundle(jsBundlePath!!, data)
                                        }

                                    }
                        }
                    }
                }

                // Failures are ignored, and no retry is made.
                override fun onFailure(e: Throwable?) {

                }
            }

            // A fixed version string and the app channel are sent with the request, and the
            // response is parsed as UpdateRnBean.
            DiyHttpManager.subscribe(DiyHttpManager.getService().checkNewestJsBundleInfo("2.0.5", MainApplication.CHANNEL),
                    BaseObserver(null, observer), UpdateRnBean::class.java)
        }

        @JvmStatic
        fun downloadJsBundle(jsBundlePath: String?, rnBean: UpdateRnBean?) {
            // These flags are set before the permission and network checks. If either check fails,
            // the method returns with RN_DOWNLOAD_DONE still false, so refreshJSBundle does
            // nothing until that flag changes.
            MainApplication.NEED_UPDATE_RN = true
            MainApplication.RN_DOWNLOAD_DONE = false
            if (AndPermission.hasPermissions(MainApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (NetUtil.isNetworkConnected()) {
                    try {
                        val request = getService(DiyServiceApiList::class.java).downloadJsBundle(NetworkApi.serverUrl(rnBean?.rn_url))
                        val observer = object : MvvmNetworkObserver<ResponseBody> {
                            override fun onSuccess(data: ResponseBody?, isFromCache: Boolean) {
                                Log.i(TAG, "download jsBundle onSuccess")
                                // The flag is set before the file is written, so the
                                // refreshJSBundle calls below can pass their first check.
                                MainApplication.RN_DOWNLOAD_DONE = true

                                FileUtils.writeFile(jsBundlePath, data?.byteStream())

                                val saveJsBundleMd5 = BinaryUtil.calculateMd5Str(jsBundlePath)


                                Log.i(TAG, "save jsBundle onSucces $saveJsBundleMd5 ${rnBean?.rn_md5}")

                                // On a match, the reload uses the new file. On a mismatch, the
                                // file is deleted, so refreshJSBundle finds no file and falls back
                                // to the assets bundle.
                                if (rnBean?.rn_md5.equals(saveJsBundleMd5, true)) {

                                    refreshJSBundle()
                                } else {
                                    FileUtils.deleteFile(jsBundlePath)
                                    refreshJSBundle()
                                }


                            }


                            // A failed download removes any partial file and reloads from the
                            // assets bundle.
                            override fun onFailure(e: Throwable?) {

                                Log.i(TAG, "download jsBundle onFailure")
                                MainApplication.RN_DOWNLOAD_DONE = true
                                FileUtils.deleteFile(jsBundlePath)
                                refreshJSBundle()
                            }

                        }
                        // Callbacks run on the IO scheduler, so the file write and MD5 work stay
                        // off the main thread. refreshJSBundle moves to the UI thread itself.
                        request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                .subscribe(UpdateObserver(null, observer))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MainApplication.RN_DOWNLOAD_DONE = true
                        //删除失败文件
                        FileUtils.deleteFile(jsBundlePath)
                        refreshJSBundle()
                    }
                }
            }
        }


        /**
         * This does nothing unless the download has finished and the home screen is ready. A call
         * made while either flag is false has no later effect, so it must be called again after
         * the flag changes.
         */
        fun refreshJSBundle() {
            try {
                if (MainApplication.RN_DOWNLOAD_DONE && MainApplication.HOME_IS_READY) {
                    UiThreadUtil.runOnUiThread {
                        var reactInstanceManager: ReactInstanceManager? = null
                        if (MainApplication.mAppContext is MainApplication) {
                            reactInstanceManager =
                                    MainApplication.mAppContext.reactNativeHost.reactInstanceManager
                        }
                        // A null stored path becomes File(""), which does not exist, so the assets
                        // bundle is chosen.
                        val bundle = File(MainApplication.LOCAL_JSBUNDLE_PATH ?: "")

                        val bundlePath = if (bundle.exists()) bundle.absolutePath else "assets://index.android.bundle"
                        val jsBundleLoader = if (bundlePath.toLowerCase().startsWith("assets://")) {
                            JSBundleLoader.createAssetLoader(MainApplication.mAppContext, bundlePath, false)
                        } else {
                            JSBundleLoader.createFileLoader(bundlePath)
                        }

                        // Swap the bundle loader via reflection so the new bundle is used on reload
                        val bundleLoaderField: Field?
                        try {
                            // ReactInstanceManager offers no setter for its loader, so the private
                            // mBundleLoader field is replaced. If the lookup throws, the error is
                            // only logged, and the context below is still recreated with the old
                            // loader.
                            if (reactInstanceManager != null) {
                                bundleLoaderField = reactInstanceManager.javaClass
                                        .getDeclaredField("mBundleLoader")
                                bundleLoaderField.isAccessible = true
                                bundleLoaderField.set(reactInstanceManager, jsBundleLoader)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The context is rebuilt in the background with whatever loader is set,
                        // and the pending-update flag is cleared.
                        reactInstanceManager?.recreateReactContextInBackground()
                        MainApplication.NEED_UPDATE_RN = false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        @JvmStatic
        fun downloadNewestApk(downloadUrl: String, md5: String, progressCallback: ProgressListener?) {
            // The callback is stored on the singleton so the interceptor's progress reaches it. A
            // later call replaces it for any download still running.
            getInstance().mDownloadProgressCallback = progressCallback
            if (AndPermission.hasPermissions(MainApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (NetUtil.isNetworkConnected()) {
                    val cacheDir = MainApplication.getAppContext().externalCacheDir?.absolutePath + File.separator + "uyoung/image"
                    FileUtils.makeDirs(cacheDir, true)
                    // A new APK overwrites the file at this fixed name, so only one download is
                    // kept in the cache.
                    val appPath = "$cacheDir/$APP_NAME"

                    val request = getService(DiyServiceApiList::class.java).downloadApp(NetworkApi.serverUrl(downloadUrl))
                    val observer = object : MvvmNetworkObserver<ResponseBody> {
                        override fun onSuccess(data: ResponseBody?, isFromCache: Boolean) {
                            Log.i(TAG, "request app onSuccess")

                            // The status codes are: 1 means the MD5 matched and install was
                            // started, and -1 means the MD5 did not match, with the file kept. 0
                            // covers a write failure, a download failure, missing storage
                            // permission and no network.
                            val ret = FileUtils.writeFile(appPath, data?.byteStream())

                            if (ret) {
                                val saveAppMd5 = BinaryUtil.calculateMd5Str(appPath)
                                Log.i(TAG, "save app onSuccess and md5 $saveAppMd5 $md5")
                                if (md5.equals(saveAppMd5, true)) {
                                    progressCallback?.onStatus(1)
                                    AppUtil.installApp(File(appPath))
                                } else {
                                    progressCallback?.onStatus(-1)
                                }


                            } else {
                                FileUtils.deleteFile(appPath)
                                progressCallback?.onStatus(0)
                            }

                        }

                        override fun onFailure(e: Throwable?) {
                            Log.i(TAG, "download app onFailure")
                            FileUtils.deleteFile(appPath)
                            progressCallback?.onStatus(0)
                        }

                    }
                    // Unlike the bundle path, this one has no try/catch, so an exception while
                    // building the request reaches the caller.
                    request.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(UpdateObserver(null, observer))

                } else progressCallback?.onStatus(0)
            } else progressCallback?.onStatus(0)
        }

    }
}
