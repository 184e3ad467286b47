/*
 * Payment parameters parsed from the server response. Only the fields named here are read.
 */
package com.dalriria.uyoung.pay.bean

import com.alibaba.fastjson.annotation.JSONField
import com.common.baselib.customview.BaseModelBean

/**
 * 服务端下单/继续支付返回的支付参数。url 为支付宝的订单串，为空时走微信支付。
 */
class PaymentInfo : BaseModelBean() {
    var order_id: String? = null
    /** 1 已经完成支付 */
    var status: Int? = null
    var url: String? = null

    // 微信支付参数
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    /**
     * package is a Kotlin keyword, so the property is named packageX and the annotation maps it to
     * the JSON key "package".
     */
    @JSONField(name = "package")
    var packageX: String? = null
}
