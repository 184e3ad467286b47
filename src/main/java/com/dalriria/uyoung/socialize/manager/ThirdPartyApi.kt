/*
 * Singleton that runs QQ and WeChat sign-in and reports the resulting credentials as a
 * ThirdPartyRes to one MvvmNetworkObserver. loginPlatform stores the application context and the
 * observer, then dispatches on the platform string. QQ goes through the Tencent SDK with
 * loginQqListener, whose JSON is parsed by initOpenidAndToken. WeChat only sends an auth request
 * and expects the code to arrive through weixinlistener.onSuccess. The Tencent instance and the
 * observer are shared mutable fields, so loginPlatform must run before a result arrives, and each
 * later call replaces the previous observer.
 */
package com.dalriria.uyoung.socialize.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.beans.response.ThirdPartyRes
import com.dalriria.uyoung.socialize.bean.SHARE_MEDIA
import com.dalriria.uyoung.socialize.bean.ThirdConstants
import com.dalriria.uyoung.socialize.listener.QqResponseListener
import com.dalriria.uyoung.socialize.listener.WxResponseListener
import com.tencent.connect.UserInfo
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import org.json.JSONObject

/**
 * Description：集中存储第三方登陆状态
 */
class ThirdPartyApi private constructor() {
    private val TAG = "ThirdPartyApi"

    private var mTencent: Tencent? = null
    private var mContext: Context? = null
    /**
     * Null until the first loginPlatform call; results that arrive before it are dropped by the
     * safe calls.
     */
    private var listener: MvvmNetworkObserver<BaseModelBean>? = null

    /**
     * Handed to Tencent.login and forwards the parsed QQ response to initOpenidAndToken.
     */
    var loginQqListener: QqResponseListener = object : QqResponseListener() {
        override fun doComplete(values: JSONObject?) {
            initOpenidAndToken(values)
        }
    }

    /**
     * A null or empty code is ignored and the observer hears nothing; otherwise the result carries
     * only the platform and the code, with token and openid null.
     */
    var weixinlistener: WxResponseListener = object : WxResponseListener() {
        override fun onSuccess(wxCode: String?) {
            if (!TextUtils.isEmpty(wxCode)){
                val thirdPartyRes = ThirdPartyRes(SHARE_MEDIA.WEIXIN, null, null, wxCode)
                listener?.onSuccess(thirdPartyRes, false)
            }
        }
    }

    /**
     * Creates the single instance when instance is first read, through JVM class initialization of
     * this object.
     */
    private object Holder {
        val holder = ThirdPartyApi()
    }
    companion object {
        @JvmField
        val instance = Holder.holder
    }

    /**
     * An unknown type only logs, but the context and observer have already been replaced.
     */
    fun loginPlatform(context: Context, type: String, thirdListener: MvvmNetworkObserver<BaseModelBean>) {
        mContext = context.applicationContext
        listener = thirdListener

        when (type) {
            SHARE_MEDIA.QQ -> {
                loginQQ(context)
            }
            SHARE_MEDIA.WEIXIN -> {
                loginWeixin()
            }
            else -> {
                Log.i(TAG, "loginPlatfrom no platform")
            }
        }
    }

    /**
     * 登录QQ
     * @param context
     */
    fun loginQQ(context: Context) {
        // A new Tencent instance is created on every call and overwrites mTencent.
        mTencent = Tencent.createInstance(ThirdConstants.APP_ID, MainApplication.mAppContext, ThirdConstants.APP_AUTHORITIES)
        // If a session is already valid, no login starts and the observer is never called.
        if (mTencent != null && !mTencent!!.isSessionValid) {
            val map = HashMap<String, Any>()
            map[Constants.KEY_SCOPE] = "all"
            // context must be an Activity, otherwise this cast throws.
            mTencent?.login(context as Activity, loginQqListener, map)
        }
    }

    /**
     * Requires the keys access_token, expires_in and openid. A missing key makes getString throw a
     * JSONException, which is caught and printed. An empty value skips the callback. In both cases
     * the observer is never notified.
     */
    private fun initOpenidAndToken(jsonObject: JSONObject?) {
        try {
            val token = jsonObject?.getString("access_token")
            val expires = jsonObject?.getString("expires_in")
            val openId = jsonObject?.getString("openid")
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent?.setAccessToken(token, expires)
                mTencent?.openId = openId

                val thirdPartyRes = ThirdPartyRes(SHARE_MEDIA.QQ, token, openId, null)
                listener?.onSuccess(thirdPartyRes, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新用户信息
     * @param context
     */
    fun updateQQUserInfo(context: Context?) {
        // Queries only while a session is valid, and the returned profile fields are only logged.
        if (mTencent != null && mTencent?.isSessionValid == true) {
            val userInfo = UserInfo(context, mTencent?.qqToken);
            userInfo.getUserInfo(object : QqResponseListener() {
                override fun doComplete(values: JSONObject?) {
                    if (values != null && values.has("nickname")) {
                        Log.i(TAG, "onComplete: nickname " + values.getString("nickname"))
                    }
                    if (values != null && values.has("figureurl")) {
                        Log.i(TAG, "onComplete: figureurl " + values.getString("figureurl_qq_2"))
                    }
                }
            })
        }
    }

    /**
     * 注销登录QQ
     * @param context
     */
    fun logoutQQ(context: Context) {
        mTencent?.logout(context)
    }

    fun getQQTecent(): Tencent? {
        return mTencent
    }

    /**
     * Only sends the auth request. The code returns asynchronously and is expected to reach
     * weixinlistener.onSuccess.
     */
    fun loginWeixin() {
        // 通过WXAPIFactory工厂，获取IWXPAPI的实例
        val wxApi = WXAPIFactory.createWXAPI(MainApplication.mAppContext, ThirdConstants.WX_APP_ID, true)
        if (wxApi != null) {
            // 初始化api并注册到微信
            wxApi.registerApp(ThirdConstants.WX_APP_ID)
        }

        // 微信第三方组件登录
        val req = SendAuth.Req()
        // Requests the user-info scope for this authorization.
        req.scope = "snsapi_userinfo"
        wxApi.sendReq(req)
    }
}
