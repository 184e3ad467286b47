/*
 * Turns a tapped push notification into in-app navigation. The string overload parses the JSON
 * extras into a map and delegates to the map overload. The map overload copies the title, content,
 * scheme and args into a Bundle, records a push_click statistic and then routes. When MainActivity
 * is already open it goes straight to the scheme. Otherwise it goes to the splash page, carrying
 * the whole bundle under PUSH_BUNDLE.
 */
package com.dalriria.uyoung.push

import android.os.Bundle
import android.util.Log

import com.alibaba.fastjson.JSON
import com.common.baselib.router.HyRouter
import com.dalriria.uyoung.activity.main.MainActivity
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.statistics.SAStatistics

object PushUtil {
    private val TAG = "PushUtil"

    fun clickNotification(title: String?,content: String?, extraMap: MutableMap<String, String>?) {
        val bundle =  Bundle()
        var scheme: String? = null
        bundle.putString("PUSH_TITLE",title)
        bundle.putString("PUSH_CONTENT",content)
        extraMap?.let {
            scheme = it["scheme"]
            bundle.putString("scheme",it["scheme"])
            bundle.putString("args",it["args"])
        }
        Log.i(TAG, "Receive ThirdPush notification, title: $title, content: $content, extraMap: $extraMap schema $scheme")
        SAStatistics.track("app_basic", "push_click")
        // With the app already open and no scheme in the extras, nothing is opened. A cold start
        // always goes through splash.
        if (MainActivity.IS_OPENED) {
            scheme?.let{
                HyRouter.create(it)
                        .addExtras(bundle).open(MainApplication.getAppContext())
            }
        }else{
            HyRouter.create("/page/splash")
                    .addExtras("PUSH_BUNDLE", bundle)
                    .open(MainApplication.getAppContext())
        }
    }

    fun clickNotification(title: String?,content: String?, extraMap: String?) {
        Log.i(TAG, "onNotificationOpened, title: $title, content: $content, extraMap: $extraMap")
        try {
            // Any parse or cast failure falls into the catch below, so the tap is only logged and
            // no page opens.
            val mutableMap = JSON.parseObject(extraMap,MutableMap::class.java) as MutableMap<String, String>?
            clickNotification(title, content,mutableMap)



        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
