/*
 * Builds one shared Retrofit-backed client for the shop API by filling in the NetworkApi hooks:
 * base URLs, a response error check and the token interceptor. Callers get service proxies from
 * getService, build Observables with them, and pass those to subscribe, which forwards them to the
 * instance's inherited subscribe.
 */
package com.dalriria.uyoung.network

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.BaseResponseEntity
import com.common.baselib.model.MvvmBaseModel
import com.common.network.base.NetworkApi
import com.common.network.errorhandler.ExceptionHandler
import com.common.network.observer.BaseObserver

import io.reactivex.Observable
import io.reactivex.functions.Function

class DiyHttpManager private constructor() : NetworkApi() {

    override fun getOnline(): String {
        return "https://www.shop.example/"
    }

    override fun getTest(): String {
        return "https://www.shop.example/"
    }

    /**
     * Values that are not a BaseResponseEntity pass through unchanged. An entity with errno 3 and
     * a null errmsg throws with code 3 and an empty message, while errno 0 returns the value as
     * is.
     */
    override fun <T : Any?> getAppErrorHandler(): Function<T, T> {
        return Function { it: T ->    // errno 不为 0 时抛出服务端异常
            if (it is BaseResponseEntity<*>) {
                if (it.errno != 0) {
                    val serviceException = ExceptionHandler.ServerException()
                    serviceException.code = it.errno
                    serviceException.msg = it.errmsg ?: ""
                    throw serviceException
                }
            }
            it
        }
    }

    override fun getInterceptor(): TokenInterceptor {
        return TokenInterceptor()
    }

    private object Holder {
        val holder = DiyHttpManager()
    }

    companion object {
        val instance: DiyHttpManager = Holder.holder

        /**
         * 获取对应的Service
         * @param service Service 的 class
         */
        fun <T> getService(service: Class<T>): T {
            // Retrofit's create builds a new proxy object on every call.
            return instance.getRetrofit(service).create(service)
        }

        fun getService(): DiyServiceApiList {
            return getService(DiyServiceApiList::class.java)
        }


        fun <T> subscribe(request: Observable<BaseResponseEntity<T>>, observer: BaseObserver<T>, clazz: Class<*> = BaseModelBean::class.java, isArray: Boolean = false) {
            instance.subscribe(request, observer, clazz, isArray)
        }

        fun <T> subscribe(request: Observable<BaseResponseEntity<T>>, baseModel: MvvmBaseModel<T>, clazz: Class<*> = BaseModelBean::class.java, isArray: Boolean = false) {
            // The model is passed as both BaseObserver constructor arguments, and clazz and
            // isArray default as in the observer overload.
            instance.subscribe(request, BaseObserver(baseModel, baseModel), clazz, isArray)
        }
    }
}
