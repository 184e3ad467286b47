/*
 * Receives WeChat callbacks for this app: each launch or new intent builds a fresh IWXAPI and
 * hands the current intent to it with this activity as handler, so the SDK calls back onResp or
 * onReq. A login response (SendAuth.Resp) goes through parseLoginResp to the listener held by
 * ThirdPartyApi.instance, which gets onSuccess with the auth code, onCancel, or onError. Any
 * response or request that reaches a callback then finishes the activity.
 */
package com.dalriria.uyoung.wxapi

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.common.baselib.util.ToastUtil
import com.dalriria.uyoung.socialize.bean.ThirdConstants
import com.dalriria.uyoung.socialize.listener.WxResponseListener
import com.dalriria.uyoung.socialize.manager.ThirdPartyApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null//微信api
    //收到广播后向微信注册应用
    private val wxReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            api?.registerApp(ThirdConstants.WX_APP_ID)
        }
    }

    private val TAG: String = "WXEntryActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regToWx()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent matters because regToWx reads the activity's intent property,
        // so without this it would handle the intent that first started the activity.
        setIntent(intent)
        regToWx()
    }

    override fun onResp(resp: BaseResp?) {
        // Other response types skip parsing but still reach finish().
        if (resp is SendAuth.Resp) {//登录
            parseLoginResp(this, resp, ThirdPartyApi.instance.weixinlistener)
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }


    /**
     * Builds one log line starting with the error code and appends a reason per branch. If the
     * listener is null, no toast or callback happens, but the log still runs for non-OK codes.
     * Example: a user cancel shows a toast, calls onCancel and logs
     * "code=<code>;用户取消授权;other=<resp>".
     */
    protected fun parseLoginResp(
        activity: Activity,
        resp: SendAuth.Resp,
        listener: WxResponseListener?
    ) {
        val sb = StringBuilder()
        sb.append("api =授权; type = weixin; code =")
        sb.append(resp.errCode)
        if (listener != null) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtil.show("用户取消授权")
                    sb.append(";用户取消授权")
                    listener.onCancel()
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    ToastUtil.show("用户拒绝授权")
                    sb.append(";用户拒绝授权")
                    listener.onError(BaseResp.ErrCode.ERR_AUTH_DENIED, "用户拒绝授权")
                }
                // Only resp.code is passed on, and nothing is logged because the log below is
                // skipped for ERR_OK.
                BaseResp.ErrCode.ERR_OK -> listener.onSuccess(resp.code)
                else -> {
                    sb.append(";未知错误")
                    listener.onError(resp.errCode, "未知错误")
                }

            }
        }
        sb.append(";other =").append(resp)
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Log.e(TAG, sb.toString())
        }
    }

    //创建微信api并处理回调
    private fun regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, ThirdConstants.WX_APP_ID, true)
        //处理微信传入的intent
        if (api != null) {
            // If handleIntent throws, the stack trace is printed, the exception is not rethrown,
            // and no onResp or onReq callback runs.
            try {
                api!!.handleIntent(intent, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
