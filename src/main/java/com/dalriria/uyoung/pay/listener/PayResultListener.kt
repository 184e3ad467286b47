/*
 * Callback contract a payment flow reports to, passing the payment module name and its PayResult
 * on success, failure or user cancel.
 */
package com.dalriria.uyoung.pay.listener

import com.dalriria.uyoung.pay.bean.PayResult

/**
 * 支付结果回调
 */
interface PayResultListener {
    /**
     * 支付回调
     * @param payment 支付模块名称
     */
    fun onPaySuccess(payment: String?, payResult: PayResult?)

    fun onPayFail(payment: String?, payResult: PayResult?)

    fun onCancel(payment: String?,  payResult: PayResult?)
}
