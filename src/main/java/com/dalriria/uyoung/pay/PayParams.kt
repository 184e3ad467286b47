/*
 * Holds the fields for one payment request and fills them from a PaymentInfo. buidWxPayParams
 * copies the WeChat fields, and fillWXPayReq then copies them into a PayReq. buildAlipayParams
 * sets only url and parameters. Both builders return the same instance, so they can be chained
 * straight after the constructor.
 */
package com.dalriria.uyoung.pay

import com.dalriria.uyoung.pay.bean.PaymentInfo
import com.tencent.mm.opensdk.modelpay.PayReq

class PayParams {
    companion object {
        /**
         * Payment-type keys that PayManager.actualPay compares with the payType string it
         * receives.
         */
        val WECHAT = "wxpay";
        val ALIPAY = "alipay";
    }

    // 支付参数
    var partnerId: String? = null;
    //微信参数
    var appId: String? = null;
    var parameters: String? = null;
    var nonceStr: String? = null;
    var packageValue: String? = null;
    var sign: String? = null;
    var prepayId:String? = null;
    var timeStamp: String? = null;

    //阿里支付
    var url: String? = null;
    // 微信支付附加参数
    var extData: String? = null;

    public fun buidWxPayParams(info: PaymentInfo?): PayParams {
        this.appId = info?.appid
        this.partnerId = info?.partnerid
        this.prepayId = info?.prepayid
        this.nonceStr = info?.noncestr
        this.timeStamp = info?.timestamp
        this.sign = info?.sign
        this.packageValue = info?.packageX
        // A fixed value that is not taken from PaymentInfo, so every WeChat request carries the
        // same extData.
        this.extData = "wx_pay_start_string";
        return this;
    }

    /**
     * Nothing happens when payReq is null. Null fields here are copied as null.
     */
    public fun fillWXPayReq(payReq: PayReq?) {
        payReq?.appId = this.appId;
        payReq?.partnerId = this.partnerId;
        payReq?.prepayId = this.prepayId;
        payReq?.nonceStr = this.nonceStr;
        payReq?.timeStamp = this.timeStamp;
        payReq?.packageValue = this.packageValue;
        payReq?.sign = this.sign;
        payReq?.extData = this.extData;
    }

    public fun buildAlipayParams(info: PaymentInfo?): PayParams {
        this.url = info?.url;
        this.parameters = info?.sign
        return this;
    }

}
