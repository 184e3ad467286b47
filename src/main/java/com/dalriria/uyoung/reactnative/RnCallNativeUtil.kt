/*
 * Bridges React Native JS calls to native app behaviour. getConstants exports the event and route
 * names. The @ReactMethod entry points show dialogs, close or open pages, or run requests.
 * requestToNative hands a request to one of three places: the listeners other native code assigns,
 * LiveEventBus, or network calls whose observer is this class. Results come back through onSuccess
 * and onFailure, which send data to JS with sendEventToRn under the request's name and manage the
 * loading dialog or error view. All UI work targets the activity MainApplication reports as top,
 * so a call has no visible effect when that activity is null or of another type.
 */
package com.dalriria.uyoung.reactnative

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.exception.ResponseThrowable
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.router.HyRouter
import com.common.baselib.token.TokenManger
import com.common.baselib.util.ToastUtil
import com.common.network.errorhandler.ExceptionHandler
import com.common.network.observer.BaseObserver
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalriria.uyoung.activity.addgoods.AddGoodsActivity
import com.dalriria.uyoung.activity.diydetail.DiyDetailActivity
import com.dalriria.uyoung.activity.main.MainActivity
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.beans.response.DiySkulistBean
import com.dalriria.uyoung.beans.response.GoodsAddBean
import com.dalriria.uyoung.beans.response.GoodsCountBean
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.reactnative.listener.OnAddGoodsListener
import com.dalriria.uyoung.reactnative.listener.OnShopCarListener
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.statistics.StatisticsReq
import com.dalriria.uyoung.util.AppUtil
import com.dalriria.uyoung.util.DialogUtil
import com.dalriria.uyoung.webview.CloseWebviewCallback

import java.util.HashMap

/**
 * @Description: rn调用原生
 */
class RnCallNativeUtil(var reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) ,MvvmNetworkObserver<BaseModelBean> {
    /**
     * Also returned by getName, so JS addresses this module as RnCallNativeUtil.
     */
    private val TAG = "RnCallNativeUtil"
    private var jsBundleVer: String? = null
    /**
     * Invoked only when a /page/order_post route leaves a DiyDetailActivity.
     */
    var closeCallback:CloseWebviewCallback ?= null
    var addGoodsListener: OnAddGoodsListener?= null
    /**
     * While this is null, GET_SHOP_CARLIST is posted to LiveEventBus instead, and the other cart
     * calls are dropped.
     */
    var shopcarListener:OnShopCarListener ?= null

    override fun getName(): String {
        return TAG
    }
    /**
     * These are exported to JS as module constants. Each value equals its key, except
     * AboutUsActivity, which maps to a route path.
     */
    override fun getConstants(): Map<String, Any>? {
        val constants = HashMap<String, Any>()
        constants["AboutUsActivity"] = "/page/serviceCenter"
        constants["SENSOR_TRACK"] = "SENSOR_TRACK"
        constants["HOME_VISIBLE"] = "HOME_VISIBLE"
        constants["UPDATE_JS_BUNDLE"] = "UPDATE_JS_BUNDLE"
        constants["SHOP_CAR_TOTAL_PRICE"] = "SHOP_CAR_TOTAL_PRICE"
        constants["SKU_EVENT_DIALOG"] = "SKU_EVENT_DIALOG"
        constants["ADD_GOODS_EVENT"] = "ADD_GOODS_EVENT"
        constants["ADD_FREE_EMS_GOODS"] = "ADD_FREE_EMS_GOODS"
        constants["APP_VERSION"] = "APP_VERSION"
        constants["UNREAD_MSGS_COUNT"] = "UNREAD_MSGS_COUNT"
        constants["CAT_IMG_LIST"] = "CAT_IMG_LIST"
        return constants
    }

    /**
     * Does nothing for empty content. The dialog's click listener sends SKU_EVENT_DIALOG to JS as
     * a JSON string: groupId 3 and checkId 7 give {"groupId":3,"checkId":7}, and a null id is
     * written as the literal null.
     */
    @ReactMethod
    fun showSkuEventDialog(groupId: Int?, checkId: Int?,content:String?) {
        if(TextUtils.isEmpty(content)) return

        val topActivity = MainApplication.mAppContext?.top_activity
        DialogUtil.showSkuEventDialog(topActivity,content, View.OnClickListener {
            val result = "{\"groupId\":$groupId,\"checkId\":$checkId}"
            sendEventToRn("SKU_EVENT_DIALOG",result)
        })
    }

    /**
     * rn调用关闭topActivity
     */
    @ReactMethod
    fun finishActivity() {
        Log.e(TAG, "finishActivity topActivityName : ${MainApplication.mAppContext?.top_activity}")
        // Finishes whatever activity is top at call time; with no top activity this does nothing.
        MainApplication.mAppContext?.top_activity?.finish()
    }

    /**
     * rn调用页面跳转
     * @param schema 跳转原生页路由路径
     */
    @ReactMethod
    fun toNativePage(schema: String, args: String?) {
        if(TextUtils.isEmpty(schema)) return
        Log.v(TAG, "toNativePage-----schema: $schema  args: $args")
        // There are three cases. /page/order_post needs login and first closes DIY detail or
        // add-on pages. toShopCar opens home and broadcasts INTENT_FILTER_TO_SHOP_CAR. Any other
        // schema is routed as given.
        when(schema){
            "/page/order_post" ->{
                if (AppUtil.isFastMultipleClick()) return
                if (!TokenManger.isUserLogined()) {
                    HyRouter.create("/page/login").open(reactContext)
                    return
                }
                // Captured once, so both type checks below test the same activity even though
                // finishActivity may change which activity is on top.
                val topActivity = MainApplication.mAppContext?.top_activity
                if(topActivity is DiyDetailActivity){
                    finishActivity()
                    // Runs after the detail page is finished; it is skipped while closeCallback is
                    // unset.
                    closeCallback?.closeWebview()
                }
                // The add-on page is closed too, so its pick reaches the open order page (singleTop)
                // through onNewIntent.
                if(topActivity is AddGoodsActivity) finishActivity()
                // args is forwarded as an unparsed string under the key args.
                val bundle = Bundle()
                bundle.putString("args", args)
                HyRouter.create(schema).addExtras(bundle).open(reactContext)
            }
            "toShopCar" ->{
                if (TokenManger.isUserLogined()) {
                    HyRouter.create("/page/home").open(reactContext)
                    // Sent right after home is opened, for receivers registered for this action.
                    val intent = Intent("INTENT_FILTER_TO_SHOP_CAR")
                    LocalBroadcastManager.getInstance(reactContext).sendBroadcast(intent)
                }else{
                    HyRouter.create("/page/login").open(reactContext)
                }
            }
            else -> {
                var path = schema
                val bundle = Bundle()
                if(null != args){
                    // The value home_phone_click is never forwarded; instead the phone model is
                    // appended. For example, schema /page/x?a=1 with PHONE_MODEL M1 opens
                    // /page/x?a=1&cat=M1. With no model, the plain schema opens with an empty
                    // bundle.
                    if("home_phone_click" == args){
                        MainApplication.PHONE_MODEL?.let { path = "$schema&cat=$it" }
                    }else{
                        bundle.putString("args", args)
                    }
                }
                HyRouter.create(path).addExtras(bundle).open(reactContext)
            }
        }
    }

    /**
     * rn调用原生请求
     * @param args 请求参数
     * @param funName 方法名称:
     * GET_SHOP_CARLIST 查询购物车信息
     * REMOVE_SHOP_CAR_GOOD 删除购物车物品
     * ADD_SHOP_CAR_GOOD 添加购物物品数量
     * MINUS_SHOP_CAR_GOOD 减少购物物品数量
     * GET_SHOP_CAR_SKU 购物车选择SKU
     * UPDATE_SHOP_CAR_SKU 购物车更新SKU
     * GET_DIY_SKU_LIST 获取栏目商品SKU列表
     * GET_SHOP_CAR_COUNT 获取购物车商品数量
     * ADD_SHOP_CAR_BY_DIY_DETAIL 添加商品至购物车
     * ADD_GOODS_EVENT 添加商品事件
     */
    @ReactMethod
    fun requestToNative(funName: String?, args:String?) {
        Log.v(TAG, "requestToNative-function: $funName args: $args")
        // One observer per call, whose results land in onSuccess and onFailure of this class,
        // where they are told apart by bean type.
        val observer = BaseObserver<BaseModelBean>(null, this)
        // This first pass runs regardless of login state.
        when(funName){
            "GET_HOME_INFO" ->{
                LiveEventBus.get<String?>("GET_HOME_INFO").post(args)
            }
            RnRequestFunName.GET_SHOP_CARLIST ->{
                if(null == shopcarListener) LiveEventBus.get<String?>(RnRequestFunName.GET_SHOP_CARLIST).post(args)
            }
            "SENSOR_TRACK" ->{
                // args is parsed as StatisticsReq JSON before tracking.
                val req = JSON.parseObject(args, StatisticsReq::class.java)
                SAStatistics.track(req)
            }
        }
        // For logged-out users only the two cases below act, and every request name returns here
        // without reaching the cart handlers.
        if (!TokenManger.isUserLogined()){
            when(funName){
                "ADD_SHOP_CAR_BY_DIY_DETAIL" ->{
                    // This takes toNativePage's default branch, so a non-null args other than
                    // home_phone_click reaches the login page in the bundle.
                    toNativePage("/page/login", args)
                }
                "GET_DIY_SKU_LIST" ->{
                    // args is parsed as a JSON object and used as the request parameters. The SKU
                    // list is fetched even without login.
                    val params = JSON.parseObject(args,  MutableMap::class.java) as Map<String, String>
                    val skuSubscribe = DiyHttpManager.getService().getShopCarSkuAttr(params)
                    DiyHttpManager.subscribe(skuSubscribe, observer, DiySkulistBean::class.java)
                }
            }
            return
        }

        // For logged-in users, cart edits go to shopcarListener and fetches go through
        // DiyHttpManager, with results returning via onSuccess.
        when(funName){
            RnRequestFunName.GET_SHOP_CARLIST ->{
                // Exactly one of this call and the LiveEventBus post above takes effect, depending
                // on whether shopcarListener is set.
                shopcarListener?.onGetShopCarInfo()
            }
            "REMOVE_SHOP_CAR_GOOD" ->{
                shopcarListener?.onRemoveShopCarGoods(args)
            }
            "ADD_SHOP_CAR_GOOD" ->{
                shopcarListener?.onAddShopCarGoods(args)
            }
            "MINUS_SHOP_CAR_GOOD" ->{
                shopcarListener?.onMinusShopCarGoods(args)
            }
            "GET_SHOP_CAR_SKU" ->{
                shopcarListener?.onGetShopCarSku(args)
            }
            "UPDATE_SHOP_CAR_SKU" ->{
                shopcarListener?.onUpdateShopCarSku(args)
            }
            "GET_DIY_SKU_LIST" ->{
                val params = JSON.parseObject(args,  MutableMap::class.java) as Map<String, String>
                val skuSubscribe = DiyHttpManager.getService().getShopCarSkuAttr(params)
                DiyHttpManager.subscribe(skuSubscribe, observer, DiySkulistBean::class.java)
            }
            "GET_SHOP_CAR_COUNT" ->{
                val countSubscribe = DiyHttpManager.getService().getShopCarCount()
                DiyHttpManager.subscribe(countSubscribe, observer, GoodsCountBean::class.java)
            }
            "ADD_SHOP_CAR_BY_DIY_DETAIL" ->{
                val params = JSON.parseObject(args,  MutableMap::class.java) as Map<String, String>
                val addSubscribe = DiyHttpManager.getService().addShopCarByDiy(params)
                DiyHttpManager.subscribe(addSubscribe, observer, GoodsAddBean::class.java)
            }
            "SHOP_CAR_TOTAL_PRICE" ->{
                shopcarListener?.onGetShopCarTotalPrice(args)
            }
            "ADD_GOODS_EVENT" ->{
                addGoodsListener?.onGetAddGoodsInfo()
            }
            "ADD_FREE_EMS_GOODS" ->{
                MainApplication.mAppContext?.top_activity?.let {
                    // Switches to the home fragment only when MainActivity is on top; otherwise
                    // nothing happens.
                    if(it is MainActivity) it.showHomeFragment()
                }
            }
        }
    }

    fun sendEventToRn(eventName:String,data:Any?) {
        // Returns early while the context has no Catalyst instance, because there is no JS runtime
        // to emit into. Otherwise the event goes out through RCTDeviceEventEmitter under
        // eventName.
        if (reactApplicationContext != null && !reactApplicationContext.hasCatalystInstance()) return
        reactApplicationContext?.let { it.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, data) }
    }


    /**
     *   成功
     *   rn原生交互这里成功后直接返回data即可
     */
    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        // Each known bean type echoes its request name back to JS along with the bean's data
        // field. Other types are ignored, and any exception is printed instead of being passed to
        // the network layer.
        try {
            // Closed first, so the loading dialog goes away even if a later step throws.
            dismissDialog()
            when(data){
                is  DiySkulistBean ->{
                    Log.v(TAG, "GET_DIY_SKU_LIST onSuccess : $data")
                    sendEventToRn("GET_DIY_SKU_LIST",data.data)
                    // A SKU result also switches the top activity's view model to its content
                    // state.
                    showActivityContent()
                }
                is  GoodsAddBean ->{
                    Log.v(TAG, "GoodsAddBean onSuccess : $data")
                    ToastUtil.show("已添加进购物车")
                    sendEventToRn("ADD_SHOP_CAR_BY_DIY_DETAIL",data.data)
                }
                is  GoodsCountBean ->{
                    Log.v(TAG, "GoodsCountBean onSuccess : $data")
                    sendEventToRn("GET_SHOP_CAR_COUNT",data.data)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     *   失败
     */
    override fun onFailure(e: Throwable?) {
        if(e is ResponseThrowable){
            // NETWORK_ERROR marks a network error, and the top page shows its own error view. Other
            // failures only close the loading dialog.
            if(e.code == ExceptionHandler.NETWORK_ERROR){ //网络异常
                MainApplication.mAppContext?.top_activity?.let {
                    // MainActivity is tested first, so it gets showRnNetError instead of the
                    // generic showNetError.
                    if(it is MainActivity)  it.showRnNetError()
                    else if(it is MvvmActivity<*, *>)  it.showNetError()
                }
            }
        }
        // Runs for every failure, network-related or not.
        dismissDialog()
    }

    /**
     * Does nothing unless the top activity is an MvvmActivity; showDialog below follows the same
     * rule.
     */
    fun dismissDialog() {
        MainApplication.mAppContext?.top_activity?.let {
            if(it is MvvmActivity<*, *>)  it.dismissLoadDialog()
        }
    }

    fun showDialog() {
        MainApplication.mAppContext?.top_activity?.let {
            if(it is MvvmActivity<*, *>)  it.showLoadDialog()
        }
    }
    /**
     * 顶部页面显示内容
     */
    private fun showActivityContent(){
        // Same rule: this acts only when the top activity is an MvvmActivity.
        MainApplication.mAppContext?.top_activity?.let {
            if(it is MvvmActivity<*, *>)  it.viewModel.showContent()
        }
    }
}
