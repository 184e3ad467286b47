/*
 * Receives WeChat pay results. onCreate builds the IWXAPI once and passes the launching intent to
 * it, and onNewIntent reuses that same instance for later intents. onResp keeps only pay commands,
 * casts them to PayResp and logs the code and extData. It then reports success, cancel or failure
 * to PayManager.instance.payResultListener tagged PayParams.WECHAT, and finishes. Requests from
 * WeChat are ignored.
 */
package com.dalriria.uyoung.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.dalriria.uyoung.pay.PayManager
import com.dalriria.uyoung.pay.PayParams
import com.dalriria.uyoung.pay.bean.PayResult
import com.dalriria.uyoung.socialize.bean.ThirdConstants
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    private val TAG = "WXPayEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, ThirdConstants.WX_APP_ID)

        try {
            if (api != null) {
                api!!.handleIntent(intent, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps the stored intent in step with the latest delivery; handleIntent below is given
        // the parameter directly.
        setIntent(intent)
        try {
            // api is assigned only in onCreate, so this reuses that instance rather than creating
            // a new one.
            if (api != null) {
                api!!.handleIntent(intent, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    override fun onReq(baseReq: BaseReq?) {}

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    override fun onResp(resp: BaseResp?) {
        // Null or non-pay responses return before both the listener call and finish().
        if (resp == null || resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        Log.i(TAG, "onPayFinish,errCode=" + resp.errCode + " resp.errStr = " + resp.errStr)

        // The cast depends on the type check above, since only COMMAND_PAY_BY_WX responses get
        // here.
        val wxPayResp = resp as PayResp
        val extData = wxPayResp.extData
        Log.i(TAG, "onPayFinish,extData=$extData")

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> PayManager.instance.payResultListener.onPaySuccess(PayParams.WECHAT, PayResult(resp.errCode, resp.errStr))

            // A cancel reports PayResult.CANCEL instead of the raw WeChat code, while success and
            // failure forward resp.errCode; errStr is forwarded in all three branches.
            BaseResp.ErrCode.ERR_USER_CANCEL -> PayManager.instance.payResultListener.onCancel(PayParams.WECHAT, PayResult(PayResult.CANCEL, resp.errStr))

            else -> PayManager.instance.payResultListener.onPayFail(PayParams.WECHAT, PayResult(resp.errCode, resp.errStr))
        }
        finish()
    }
}
