/*
 * Declares the shop backend's HTTP calls as a Retrofit interface: home data, SMS and captcha,
 * login and logout, device model, upgrades, product attributes, orders, cart, addresses, profile,
 * feedback, shipping, coupons and comments. DiyHttpManager.getService turns it into a working
 * implementation whose relative paths resolve against that manager's base URL. Each method returns
 * an RxJava Observable, and its request is sent only when something subscribes. Most calls wrap
 * their payload in BaseResponseEntity, typed as BaseModelBean or as an ArrayList of a response
 * bean. The two download calls take a full URL and return the raw ResponseBody.
 */
package com.dalriria.uyoung.network

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.BaseResponseEntity
import com.dalriria.uyoung.beans.response.AddressBean
import com.dalriria.uyoung.beans.response.CommentBean
import com.dalriria.uyoung.beans.response.CouponBean
import com.dalriria.uyoung.beans.response.OrderListBean

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.ResponseBody

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DiyServiceApiList {


    /**
     * Takes no arguments and returns a generic BaseModelBean payload, and the caller reads fields
     * from it. This matches the default clazz of DiyHttpManager.subscribe, so the result can be
     * subscribed without passing a class.
     */
    @GET("api/homeinfos")
    fun getHomeInfo(): Observable<BaseResponseEntity<BaseModelBean>>


    /**
     * The path has no leading slash, so Retrofit appends it to the base URL. The base URL's
     * trailing slash makes the result the base followed by api/catimglist, whereas a leading slash
     * here would replace any path in the base URL.
     */
    @GET("api/catimglist")
    fun getCatImgList(): Observable<BaseResponseEntity<BaseModelBean>>

    //发送验证码params:phone,vcode,vckey,img(暂时不知干何用,可不填)
    @FormUrlEncoded
    @POST("api/sendsms")
    fun getVerifyCode(@FieldMap(encoded = false) maps: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //发送验证码params:phone,vcode,vckey,img(暂时不知干何用,可不填)
    @POST("api/sendsms")
    fun getVerifyCode(@Query("phone") phone: String, @Query("vckey") vckey: String, @Query("vcode") vcode: String, @Query("img") img: String): Observable<BaseResponseEntity<BaseModelBean>>

    //是否显示 验证图形验证码
    @GET("api/isshowcaptcha")
    fun getShowPicCode(@Query("phone") phone: String?): Observable<BaseResponseEntity<BaseModelBean>>


    //用户登录/注册params:phone,msgcode
    @FormUrlEncoded
    @POST("auth/login")
    fun login(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>


    //注销
    @FormUrlEncoded
    @POST("auth/logout")
    fun logout(@FieldMap(encoded = false) map: HashMap<String, Any?>): Observable<BaseResponseEntity<BaseModelBean>>

    //采集用户手机品牌以及型号(是否已经采集过的标识),params: mid,ex
    @GET("api/caiji")
    fun collectPhoneModel(@Query("mid") mid: String, @Query("ex") ex: String): Observable<BaseResponseEntity<BaseModelBean>>

    //获取手机型号id,params: model_name
    @GET("api/getmodelid")
    fun getPhoneModel(@Query("model_name") model_name: String): Observable<BaseResponseEntity<BaseModelBean>>


    //检测Apk是否有新版本,params:channel
    @GET("api/upgradeapp")
    fun checkNewestAppInfo(@Query("channel") channel: String): Observable<BaseResponseEntity<BaseModelBean>>
    //检测Js_bundle是否有新版本,params:appver,channel
    @GET("api/upgradern")
    fun checkNewestJsBundleInfo(@Query("appver") appver: String, @Query("channel") channel: String): Observable<BaseResponseEntity<BaseModelBean>>

    //根据手机型号拿到相应的商品信息,params: model_name
    @GET("product/getproductattributelist")
    fun getShopCarSkuAttr(@QueryMap map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>


    //根据手机型号拿到相应的商品信息,params: model_id,model_name,pro_codes,pro_num
    @FormUrlEncoded
    @POST("order/getpreorderinfoforweb")
    fun getOrderPostInfoByDiy(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>
    /**
     * Unlike getOrderPostInfoByDiy, this is a GET to a different path and sends the map as query
     * parameters, not as a form body. A map with entries a=1 and b=2 becomes ?a=1&b=2, in the
     * map's iteration order.
     */
    @GET("order/getpreorderinfoforcats")
    fun getOrderPostInfoByShopcar(@QueryMap map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //送用户信息以及订单订单信息:type,p_name,pro_batch_num(order_num),mid(model_name),key(model_id),value(下单日期),img,u_name,phone,info(shop_carid),l_info(sku_info,title,len,w,h),ref(购买渠道),token
    @FormUrlEncoded
    @POST("order/createorderforweb")
    fun postOrderByDiy(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>
    /**
     * Sends the map as a form body, like postOrderByDiy, but to a different path. An empty map
     * still produces a POST, with an empty form body.
     */
    @FormUrlEncoded
    @POST("order/createorderforcats")
    fun postOrderByShopcar(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //送用户评论,params: contents,shopcar_id,mid,value(图片),token
    @FormUrlEncoded
    @POST("order/addcomment")
    fun postGoodsComment(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //获取订单列表
    @GET("order/getorderlist")
    fun getOrderList(@QueryMap map: Map<String, String>): Observable<BaseResponseEntity<ArrayList<OrderListBean>>>
    //获取订单详情,params: sub_order_id
    @GET("order/getorderinfo")
    fun getOrderInfo(@Query("sub_order_id") sub_order_id: String): Observable<BaseResponseEntity<BaseModelBean>>
    //获取支付订单的状态,params: order_id
    @GET("order/getorderstatus")
    fun getOrderPayResult(@Query("order_id") order_id: String): Observable<BaseResponseEntity<BaseModelBean>>

    /**
     * 下载安装包
     */
    @GET
    @Streaming
    fun downloadApp(@Url fileUrl: String): Observable<ResponseBody>

    //JS bundle 下载
    @GET
    fun downloadJsBundle(@Url fileUrl: String?): Observable<ResponseBody>

    //购物车中商品个数
    @GET("shoppingcarts/getcount")
    fun getShopCarCount(): Observable<BaseResponseEntity<BaseModelBean>>

    //拿购物车列表
    @GET("shoppingcarts/getlist")
    fun getShopCartsList(): Observable<BaseResponseEntity<BaseModelBean>>

    //购物车商品删除：params:ids(shop_carid)
    @FormUrlEncoded
    @POST("shoppingcarts/del")
    fun deleteShopCarGood(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //购物车商品改变数量：params:shopcar_id,count,sign(1增加，0减去)
    @FormUrlEncoded
    @POST("shoppingcarts/updatecount")
    fun updateShopCarAmount(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //购物车中商品编辑规则：params:shopcar_id, title, len, w, h
    @FormUrlEncoded
    @POST("shoppingcarts/editattribute")
    fun updateShopCarSkuAttr(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //购物车中选中的商品总价：params:sign(所有传1) shopcar_id<String类型，中间竖线分隔>
    @GET("shoppingcarts/gettotalprice")
    fun getShopCarTotalPrice(@QueryMap map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //添加购物车商品：params:product_id,product_count进入购物车
    @FormUrlEncoded
    @POST("shoppingcarts/add")
    fun addShopCarByDiy(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>


    //拿用户地址列表
    @GET("user/getaddresslist")
    fun getAddressList(): Observable<BaseResponseEntity<ArrayList<AddressBean>>>

    //拿用户默认地址
    @GET("user/getaddressinfo")
    fun getDefaultAddress(): Observable<BaseResponseEntity<BaseModelBean>>

    //添加/编辑用户地址
    @FormUrlEncoded
    @POST("user/updatestreet")
    fun addUpdateAddress(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //删除用户地址
    @FormUrlEncoded
    @POST("user/deladdress")
    fun deleteAddress(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //更新用户信息：阿里云oss回传的图片路径：user_str,params:{nick_name, user_sex, user_src, birth_day, user_postcode}
    @FormUrlEncoded
    @POST("user/updateuserinfo")
    fun updateUserinfo(@FieldMap(encoded = false) map: Map<String, String>, @Query("user_str") userStr: String): Observable<BaseResponseEntity<BaseModelBean>>

    //用户反馈模块
    @FormUrlEncoded
    @POST("api/feedback")
    fun feedback(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

    //获取物流信息
    @GET("order/getexpressinfo")
    fun getEmsDetailInfo(@Query("sub_order_id") sub_order_id: String): Observable<BaseResponseEntity<BaseModelBean>>

    //获取用户所有优惠券
    @GET("coupon/list")
    fun getCouponList(): Observable<BaseResponseEntity<ArrayList<CouponBean?>>>
    //获取有效优惠券,params: fee
    @FormUrlEncoded
    @POST("coupon/getvalidlist")
    fun getValidCouponList(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<ArrayList<CouponBean?>>>
    //获取评论列表
    @GET("api/commentlist")
    fun getCommentList(@QueryMap map: Map<String, String>): Observable<BaseResponseEntity<ArrayList<CommentBean>>>
    //继续支付-对未支付的订单,params mid,token,order_id,p_name,type
    @FormUrlEncoded
    @POST("order/continuepay")
    fun continuePay(@FieldMap(encoded = false) map: Map<String, String>): Observable<BaseResponseEntity<BaseModelBean>>

}
