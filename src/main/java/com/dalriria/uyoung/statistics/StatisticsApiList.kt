/*
 * Declares the GET to the young path, sending each map entry as a query parameter.
 */
package com.dalriria.uyoung.statistics

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface StatisticsApiList {
    @GET("young")
    fun statistics(@QueryMap map: Map<String, String?>?): Observable<Response<String>>
}
