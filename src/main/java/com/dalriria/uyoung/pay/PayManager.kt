/*
 * Starts a WeChat or Alipay payment from server-supplied PaymentInfo and reports the outcome to
 * one caller-supplied observer. actualPay stores the current top activity and the observer in
 * fields of the shared singleton, builds PayParams for the chosen channel, and sends each outcome
 * it detects through payResultListener, which passes it on to the stored observer. WeChat calls
 * run on the calling thread. The Alipay call runs on a ThreadManager worker and posts its result
 * back to the UI thread. Each call overwrites the stored observer, so a payment started before an
 * earlier one reports back takes over that payment's results.
 */
package com.dalriria.uyoung.pay

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.util.ToastUtil
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.pay.bean.AlipayPayResult
import com.dalriria.uyoung.pay.bean.PayResult
import com.dalriria.uyoung.pay.bean.PaymentInfo
import com.dalriria.uyoung.pay.listener.PayResultListener
import com.dalriria.uyoung.util.ThreadManager
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Only the Holder object calls this constructor, so every caller shares one instance and its
 * fields.
 */
class PayManager private constructor(){
    private val TAG: String = "PayManager"
    /**
     * Observer for the payment in progress. It is null until the first actualPay call, is replaced
     * by each later call, and is read by every payResultListener callback.
     */
    private var listener: MvvmNetworkObserver<BaseModelBean>? = null

    private  var postOrderActivity: Activity? = null //发起支付 订单的 activity

    companion object {
        @JvmField
        val instance: PayManager = Holder.holder
    }

    private  object Holder {
        val holder: PayManager = PayManager()
    }

    /**
     * Connects outcomes to the stored observer. On success the whole PayResult goes to the
     * observer as data. On failure or cancel only its ResponseThrowable goes, and a null PayResult
     * gives the observer a null error.
     */
    var payResultListener: PayResultListener = object : PayResultListener {
        override fun onPaySuccess(payment: String?, payResult: PayResult?) {
            //支付成功
            Log.i(TAG, "onPaySuccess , 支付成功=" + payResult.toString() + postOrderActivity?.getLocalClassName() + " " + ThreadManager.get().isMainThread())
            listener?.onSuccess(payResult, false);
        }

        override fun onPayFail(payment: String?, payResult: PayResult?) {
            // The toast text comes from the message that PayResult's two-argument constructor sets
            // on its error.
            ToastUtil.show("支付失败,"+payResult?.error?.localizedMessage);
            listener?.onFailure(payResult?.error)
        }

        override fun onCancel(payment: String?, payResult: PayResult?) {
            //支付取消
            ToastUtil.show("支付已取消");
            listener?.onFailure(payResult?.error);
        }
    }

    /**
     * 调取支付
     */
    public fun actualPay(payType: String?, payInfo: PaymentInfo?, listener: MvvmNetworkObserver<BaseModelBean>) {
        // Captured before branching because the Alipay SDK needs an Activity. If the application
        // context or its top activity is null, the Alipay branch starts nothing.
        postOrderActivity = MainApplication.mAppContext?.top_activity
        //保存服务器的回调监听
        this.listener = listener;
        if (PayParams.WECHAT == payType) {
            //发起微信支付
            val payParams = PayParams().buidWxPayParams(payInfo);

            val mApi: IWXAPI = WXAPIFactory.createWXAPI(MainApplication.mAppContext, payParams.appId);
            if (mApi.isWXAppInstalled()) {
                // WeChat that is installed but reports a lower supported API level than the pay
                // SDK needs is reported as CODE_WX_NOT_SUPPORT, and no request is sent.
                if (mApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                    payResultListener.onPayFail(PayParams.WECHAT, PayResult(PayResult.CODE_WX_NOT_SUPPORT, "当前微信版本不支持支付功能"))
                } else {
                    //支持的微信API 走微信
                    val payReq = PayReq();
                    payParams.fillWXPayReq(payReq);
                    // Only a false return is reported here, as CODE_WX_NOT_START. Nothing is
                    // reported in this method when the request is handed to WeChat.
                    if (!mApi.sendReq(payReq)) {
                        //微信启时无反应
                        payResultListener.onPayFail(PayParams.WECHAT, PayResult(PayResult.CODE_WX_NOT_START, "微信不能启动,是否踢下线呢?"))
                    }
                }
            } else {
                //微信还没安装 或者不可用
                payResultListener.onPayFail(PayParams.WECHAT, PayResult(PayResult.CODE_WX_NOT_INSTALL, "你尚未安装微信"))
            }
        } else if (PayParams.ALIPAY == payType) {
            //发起阿里支付
            val payParams = PayParams().buildAlipayParams(payInfo);
            postOrderActivity?.let {
                // payV2 blocks until the Alipay flow ends, so it runs off the main thread. Its
                // result is then handled on the captured activity's UI thread.
                ThreadManager.get().execute({
                    val alipay = PayTask(it);
                    val payResult = alipay.payV2(payParams.url, true);
                    Log.i(TAG, "alipay result = " + payResult);
                    it.runOnUiThread {
                        val result = AlipayPayResult(payResult);
                        val resultStatus = result.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payResultListener.onPaySuccess(PayParams.ALIPAY, PayResult(PayResult.SUCCESS, result.getMemo()))
                        } else {
                            // Every status other than the one checked above is reported as FAILED,
                            // with the memo as the message.
                            payResultListener.onPayFail(PayParams.ALIPAY, PayResult(PayResult.FAILED, result.getMemo()))
                        }
                    }
                });
            }
        } else {
            //未知的支付
            ToastUtil.show("未知的支付方式");
        }
    }

}
