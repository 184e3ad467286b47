/*
 * Makes the login network calls and turns their replies into results for the registered listener.
 * Phone login sends the number and SMS code, optionally with picture-code fields. QQ and WeChat
 * first get platform credentials from ThirdPartyApi; the resulting ThirdPartyRes arrives in
 * onSuccess and starts the server login. A TokenBean is stamped with the remembered login type and
 * stored in TokenManger before being passed on. A failure with a non-zero ResponseThrowable code
 * fetches a picture code for the last number used in an SMS request.
 */
package com.dalriria.uyoung.activity.login

import android.content.Context
import android.util.Log

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.exception.ResponseThrowable
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.token.TokenBean
import com.common.baselib.token.TokenManger
import com.common.network.errorhandler.ExceptionHandler
import com.common.network.observer.BaseObserver
import com.dalriria.uyoung.beans.request.LoginReqBody
import com.dalriria.uyoung.beans.request.VerifyCodeReqBody
import com.dalriria.uyoung.beans.response.PicCodeRes
import com.dalriria.uyoung.beans.response.ThirdPartyRes
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.socialize.bean.SHARE_MEDIA
import com.dalriria.uyoung.socialize.manager.ThirdPartyApi
import com.dalriria.uyoung.util.ObjectUtil

class LoginModel : MvvmBaseModel<BaseModelBean>() {
    private val TAG = "LoginModel"

    /**
     * Set only by getVerifyCode and used by onFailure to request a picture code; it is null before
     * any SMS request.
     */
    private var phone: String? = null
    /**
     * Type of the last login call, copied onto the TokenBean that call returns.
     */
    private var login_type: String? = null

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        Log.i(TAG, "onSuccess data ${data}")
        // QQ logs in with access_token and openid, WeChat with code; all other fields stay null.
        if (data is ThirdPartyRes) {
            when (data.login_type) {
                SHARE_MEDIA.QQ -> {
                    login(
                        data.login_type, null, null, data.access_token,
                        data.openid, null, null, null
                    )
                }
                SHARE_MEDIA.WEIXIN -> {
                    login(
                        data.login_type, null, data.code, null,
                        null, null, null, null
                    )
                }
                else -> {
                    Log.i(TAG, "loginPlatfrom no platform")
                }
            }
        } else if (data is TokenBean) {
            // Stamped before storage so both TokenManger and the activity see which platform was
            // used.
            data.login_type = login_type
            TokenManger.setUserInfo(data)
            notifyResultToListener(data, false)
        } else {
            notifyResultToListener(data, false)
        }
    }

    override fun onFailure(e: Throwable?) {
        // The listener is told of every failure. A ResponseThrowable with a non-zero code also
        // fetches a picture code.
        loadFail(e)
        if (e is ResponseThrowable) {
            //需要显示验证码
            if (e.code != 0)
                getShowPicCode(phone)
        }
    }

    fun getShowPicCode(phone: String?) {
        val req = DiyHttpManager.getService().getShowPicCode(phone)
        // A failed picture-code request only goes to the listener, so it is not asked for again.
        DiyHttpManager.subscribe(req, object : BaseObserver<BaseModelBean>(this, this) {
            override fun onError(e: Throwable) = loadFail(ExceptionHandler.handleException(e))
        }, PicCodeRes::class.java)
    }

    fun getVerifyCode(phone: String?) {
        this.phone = phone
        var verifyCodeReqBody = VerifyCodeReqBody(phone)
        // ObjectUtil turns the request body into a map before sending; the reply is subscribed as
        // a plain BaseModelBean.
        val req = DiyHttpManager.getService().getVerifyCode(ObjectUtil.objToMap(verifyCodeReqBody))
        DiyHttpManager.subscribe(req, this, BaseModelBean::class.java)
    }

    fun loginThirdParty(context: Context, type: String) {
        ThirdPartyApi.instance.loginPlatform(context, type, this)
    }

    fun login(
        type: String?,
        phone: String?,
        verifyCode: String?,
        access_token: String?,
        openid: String?,
        vckey: String?,
        vcode: String?,
        vimg: String?
    ) {
        // Stored before the request so onSuccess can stamp the resulting TokenBean.
        this.login_type = type
        var loginBody = LoginReqBody(
            type, phone, verifyCode, access_token, openid,
            vckey, vcode, vimg
        )
        val req = DiyHttpManager.getService().login(ObjectUtil.objToMap(loginBody))
        DiyHttpManager.subscribe(req, this, TokenBean::class.java)
    }

    override fun load() {
    }


}
