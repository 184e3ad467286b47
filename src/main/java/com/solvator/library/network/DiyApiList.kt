package com.solvator.library.network

import com.common.baselib.model.BaseResponseEntity
import com.solvator.library.bean.AddressBean
import io.reactivex.Observable
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Function: 网络请求接口
 */
interface DiyApiList {
    //获取省市区
    @GET("api/getregions")
    fun getAddressList(@Query("region_id")  region_id:String, @Query("code")  code:String): Observable<BaseResponseEntity<ArrayList<AddressBean>>>
}
