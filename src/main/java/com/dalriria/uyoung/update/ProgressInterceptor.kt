/*
 * OkHttp interceptor that replaces each response body with a ProgressResponseBody bound to the
 * given listener, leaving the rest of the response intact.
 */
package com.dalriria.uyoung.update

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 *状态监听器 拦截器
 */
class ProgressInterceptor(private val mDownLoadProgress: ProgressListener) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        val responseBody = originalResponse.body()
        // A response without a body is returned as is.
        return responseBody?.let {
            originalResponse.newBuilder()
                .body(ProgressResponseBody(it, mDownLoadProgress))
                .build()
        } ?: originalResponse
    }
}
