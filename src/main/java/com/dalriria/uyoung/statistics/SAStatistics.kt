/*
 * Sends analytics events as GET query parameters to a fixed host through Retrofit. The singleton
 * uses that host as the base URL in both test and online modes, with no interceptor and a
 * pass-through error handler. The companion's track overloads turn a type/action pair into a
 * StatisticsReq, then a map, then a StatisticsApiList call. Requests run on the IO scheduler and
 * report back on the main thread, where the outcome is only logged.
 */
package com.dalriria.uyoung.statistics

import android.util.Log
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.NetUtil
import com.common.network.base.NetworkApi
import com.common.network.errorhandler.ExceptionHandler
import com.dalriria.uyoung.util.ObjectUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import kotlin.jvm.JvmStatic
import retrofit2.Response

class SAStatistics private constructor() : NetworkApi() {
    override fun getTest(): String {
        return STATISTICS_HOST
    }

    override fun getOnline(): String {
        return STATISTICS_HOST
    }

    override fun getInterceptor(): Nothing? {
        return null
    }


    /**
     * Identity mapping: responses reach the observer unchanged, with no app-level error check.
     */
    override fun <T> getAppErrorHandler(): Function<T, T> {
        return Function { response ->
            response
        }
    }

    companion object {
        const val STATISTICS_HOST = "http://stats.example/"
        val instance: SAStatistics = Holder.holder
        internal var TAG = "SAStatistics"
        /**
         * Read once from the push service when the companion is initialised, then reused for every
         * non-null request passed to track(StatisticsReq).
         */
        private val deviceId: String? = PushServiceFactory.getCloudPushService().deviceId

        fun <T> getService(service: Class<T>): T {
            return instance.getRetrofit<T>(service).create(service)
        }

        @JvmStatic
        fun track(type: String, action: String,ex1:String?=null,ex2:String?=null) {
            val req = StatisticsReq()
            req.type = type
            req.action = action
            req.ex1=ex1
            req.ex2=ex2
            track(req)
        }

        @JvmStatic
        fun track(body: StatisticsReq?) {
            // Stores the push device id in ex2 before the request is flattened into query
            // parameters; a null body skips the assignment.
            body?.ex2 = deviceId
            track(ObjectUtil.objToMap(body))
        }

        @JvmStatic
        fun track(body: Map<String, String?>?) {
            val api = getService(StatisticsApiList::class.java)
            val observable: Observable<Response<String>> = api.statistics(body)
            val observer = SaObserver<Response<String>>(null, object : MvvmNetworkObserver<Response<String>> {
                override fun onSuccess(data: Response<String>, isFromCache: Boolean) {
                    Log.i(TAG, "track onSuccess")
                }

                override fun onFailure(e: Throwable) {
                    Log.i(TAG, "track onFailure")
                }
            })
            // When offline, the observer gets a ConnectException through ExceptionHandler, and the
            // request is never subscribed.
            if (!NetUtil.isNetworkConnected()) {
                observer.onError(ExceptionHandler.handleException(ConnectException("network error")))
                return
            }
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }


    private object Holder {
        val holder = SAStatistics()
    }
}
