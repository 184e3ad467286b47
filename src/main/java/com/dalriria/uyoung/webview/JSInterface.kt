/*
 * Routes calls from page scripts to native actions by name: opening the goods detail page,
 * finishing the top activity, or returning app info to a named script callback. Unknown names do
 * nothing, and every call returns an empty string, so results reach the page only through the
 * callback.
 */
package com.dalriria.uyoung.webview

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.common.baselib.router.HyRouter
import com.common.x5webview.RefreshWebview
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.statistics.StatisticsReq
import org.json.JSONObject
import java.util.HashMap

class JSInterface(private val webview: RefreshWebview?) {
    private val TAG = JSInterface::class.java.simpleName

    /**
     * The annotation exposes this method to scripts. funName picks the branch, args is passed
     * through unparsed, and callback names a page function.
     */
    @JavascriptInterface
    fun jsCallNative(funName: String?, args: String?, callback: String?): String {
        Log.i(TAG, "jsCallNative funName: $funName args: $args callback $callback")
        when (funName) {
            "selectProp" -> if (MainApplication.mAppContext != null && MainApplication.mAppContext.top_activity != null && MainApplication.mAppContext.top_activity is WebviewActivity) {
                val bundle = Bundle()
                bundle.putString("args", args)
                val route = HyRouter.create("/page/goodsDetail").addExtras(bundle)
                route.open(MainApplication.mAppContext)
            }
            "finishActivity" -> if (MainApplication.mAppContext.top_activity != null) {
                MainApplication.mAppContext.top_activity.finish()
            }
            "getAppInfo" -> {
                val statisticsReq = StatisticsReq()
                val map = HashMap<String, String>()
                // Null fields become empty strings, so the JSON always holds all three keys, e.g.
                // {"channel":"a","appver":"b","mid":""}.
                map["channel"] = statisticsReq.channel ?: ""
                map["appver"] = statisticsReq.appver ?: ""
                map["mid"] = statisticsReq.mid ?: ""
                val jsonStr = JSONObject(map).toString()
                Log.i(TAG, "GETAPPINFO jsonStr: $jsonStr")
                if (!TextUtils.isEmpty(callback)) {
                    // Bridge calls arrive off the main thread, so evaluation is posted to the
                    // webview; with callback "onInfo" the page runs onInfo('<json>'). Nothing is
                    // sent when the webview is null or the callback is empty.
                    webview?.post {
                        webview.evaluateJavascript("javascript:$callback('$jsonStr')", null)
                    }
                }
            }
        }
        return ""
    }
}
