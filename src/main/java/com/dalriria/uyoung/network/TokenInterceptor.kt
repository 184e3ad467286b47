/*
 * Passes the request on down the chain and reads the whole response body as text to check its
 * errno. It then returns a rebuilt response that carries the same text.
 */
package com.dalriria.uyoung.network

import com.dalriria.uyoung.application.MainApplication

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * 响应 errno 为 -8 时退出登录，并重新包装已读取的响应体
 */
class TokenInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalResponse = chain.proceed(chain.request())
        var body: String = ""
        var mediaType: MediaType? = null
        try {
            // string() consumes the body, so a new body is built below from this text. If reading
            // fails, body stays empty and the rebuilt response has no content.
            body = originalResponse.body()?.string() ?: ""
            mediaType = originalResponse.body()?.contentType()
            // Non-JSON text or a missing errno throws and is caught below, and the rebuilt
            // response is still returned.
            if (-8 == JSONObject(body).getInt("errno")) {
                MainApplication.mAppContext?.top_activity?.let {
                    (it.application as MainApplication).logout()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        originalResponse = originalResponse.newBuilder()
                .body(ResponseBody.create(mediaType, body))
                .build()
        return originalResponse
    }


}
