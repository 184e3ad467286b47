/*
 * Provides one Retrofit-backed service source for the region API. Test and online environments
 * both resolve to DIY_HOST, no interceptor is added, and the companion offers a generic service
 * factory plus a shortcut for DiyApiList. Responses pass through getAppErrorHandler, which turns a
 * BaseResponseEntity with a non-zero errno into a ServerException.
 */
package com.solvator.library.network

import com.common.baselib.model.BaseResponseEntity
import com.common.network.base.NetworkApi
import com.common.network.errorhandler.ExceptionHandler
import io.reactivex.functions.Function

/**
 * Function: 网络请求管理类
 */
class DiyAddressManager private constructor() : NetworkApi() {

    /**
     * The single instance is built when the companion's instance field is first initialized.
     */
    private object Holder {
        val holder = DiyAddressManager()
    }

    override fun getTest(): String {
        return DIY_HOST
    }

    override fun getOnline(): String {
        return DIY_HOST
    }

    //不添加拦截器
    override fun getInterceptor(): Nothing? {
        return null
    }

    companion object {

        @JvmField
        val instance: DiyAddressManager = Holder.holder

        const val DIY_HOST = "http://api.example/"

        /**
         * Each call asks getRetrofit for the service class and creates a new proxy from it.
         */
        fun <T> getService(service: Class<T>): T {
            return instance.getRetrofit(service).create(service)
        }

        @JvmStatic
        fun getService(): DiyApiList {
            return instance.getRetrofit(DiyApiList::class.java).create(DiyApiList::class.java)
        }
    }

    override fun <T> getAppErrorHandler(): Function<T, T> {
        return Function { response ->
            if (response is BaseResponseEntity<*>) {
                // Example: errno 0 passes the response through, while errno 5 with a null errmsg
                // throws a ServerException with code 5 and msg "". Responses that are not
                // BaseResponseEntity are returned unchanged.
                if (response.errno != 0) {
                    val exception = ExceptionHandler.ServerException()
                    exception.code = response.errno
                    exception.msg = response.errmsg ?: ""
                    throw exception
                }
            }
            response
        }
    }
}
