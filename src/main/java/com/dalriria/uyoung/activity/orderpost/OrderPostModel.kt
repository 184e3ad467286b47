/*
 * Runs the order confirmation and payment flow: it loads the default address and order details,
 * submits orders or continued payments, then hands the returned payment data to PayManager. Every
 * request reports back through onSuccess or onFailure, which branch on the returned type or error
 * code. Order and address data are passed on to listeners. Payment data starts the actual payment,
 * and a payment result triggers a server check of the stored orderId. The activity held in context
 * is opened, finished and cleared by these branches, so setContext must be called before any
 * request that can end the flow.
 */
package com.dalriria.uyoung.activity.orderpost

import android.content.Context
import android.text.TextUtils
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.exception.ResponseThrowable
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.router.HyRouter
import com.common.baselib.util.ToastUtil
import com.common.network.errorhandler.ExceptionHandler
import com.dalriria.uyoung.beans.response.AddressBean
import com.dalriria.uyoung.beans.response.OrderPostCarBean
import com.dalriria.uyoung.beans.response.PayResultBean
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.pay.PayManager
import com.dalriria.uyoung.pay.PayParams
import com.dalriria.uyoung.pay.bean.PayResult
import com.dalriria.uyoung.pay.bean.PaymentInfo

/**
 * Package com.dalriria.uyoung.activity.orderpost.OrderPostModel
 */

class OrderPostModel : MvvmBaseModel<BaseModelBean>() {

    /**
     * Set from each PaymentInfo that goes on to payment, and read later when a PayResult arrives,
     * so the server check targets the order that was just paid.
     */
    var orderId = ""

    /**
     * Nulled after the activity is finished, so later callbacks skip routing and finishing.
     */
    private var context: Context? = null

    fun setContext(context: Context?) {
        this.context = context
    }

    override fun load() {
        //地址信息
        val addressRes = DiyHttpManager.getService().getDefaultAddress()
        // The AddressBean that comes back is forwarded to listeners by onSuccess.
        DiyHttpManager.subscribe(addressRes, this, AddressBean::class.java)
    }

    /*订单*/

    //获取订单信息
    fun getOrderPostInfoByDiy(map: Map<String, Any>) {
        // The cast is unchecked, so callers must pass only String values in the map.
        val orderRes = DiyHttpManager.getService().getOrderPostInfoByDiy(map as Map<String, String>)
        DiyHttpManager.subscribe(orderRes, this, OrderPostCarBean::class.java)
    }

    //获取订单信息
    fun getOrderPostInfoByShopcar(map: Map<String, Any>) {
        val orderRes = DiyHttpManager.getService().getOrderPostInfoByShopcar(map as Map<String, String>)
        DiyHttpManager.subscribe(orderRes, this, OrderPostCarBean::class.java)
    }

    //提交订单定制
    fun postOrderByDiy(map: Map<String, Any>) {
        val postRes = DiyHttpManager.getService().postOrderByDiy(map as Map<String, String>)
        DiyHttpManager.subscribe(postRes, this, PaymentInfo::class.java)
    }

    //提交订单商品
    fun postOrderByShopcar(map: Map<String, Any>) {
        val postRes = DiyHttpManager.getService().postOrderByShopcar(map as Map<String, String>)
        DiyHttpManager.subscribe(postRes, this, PaymentInfo::class.java)
    }

    //继续支付
    fun postOrderContinuePay(map: Map<String, Any>) {
        val requestRes = DiyHttpManager.getService().continuePay(map as Map<String, String>)
        DiyHttpManager.subscribe(requestRes, this, PaymentInfo::class.java)
    }

    //支付结果
    fun getOrderPayResult(orderId: String) {
        val orderRes = DiyHttpManager.getService().getOrderPayResult(orderId)
        DiyHttpManager.subscribe(orderRes, this, PayResultBean::class.java)
    }

    override fun onSuccess(
        data: BaseModelBean?,
        isFromCache: Boolean
    ) {
        // Results are told apart by runtime type, because all requests share this one callback.
        if (data is PaymentInfo) {
            //处理请求支付数据
            if (data.status != null) {
                // Status 1 means the order is already paid, so the pay step is skipped. Any other
                // or null status falls through to payment.
                when (data.status) {
                    //已经完成支付
                    1 -> {
                        ToastUtil.show("支付成功")
                        HyRouter.create("/page/orderList").open(this.context)
                        // Once the activity is finished, context is cleared so that onFailure
                        // returns early at its null check.
                        if ((this.context != null) and (this.context is MvvmActivity<*, *>)) {
                            val activity = (this.context as MvvmActivity<*, *>)
                            activity.dismissLoadDialog()
                            activity.finish()
                            this.context = null
                        }
                        return
                    }
                }
            }
            orderId = data.order_id.toString()
            //获取支付方式
            val payType = if (TextUtils.isEmpty(data.url)) PayParams.WECHAT else PayParams.ALIPAY
            // Passing this makes the PayResult come back through onSuccess.
            PayManager.instance.actualPay(payType, data, this) // 实际支付
        } else if (data is OrderPostCarBean || data is AddressBean) {
            this.notifyResultToListener(data, false)
        } else if (data is PayResult) {
            // The client-side payment result is not trusted alone; the server is asked about the
            // stored orderId.
            getOrderPayResult(orderId)
        } else if (data is PayResultBean) {
            // Only "1" counts as success. Any other value leaves the page open.
            when (data.data) {
                "1" -> {
                    ToastUtil.show("支付成功")
                    HyRouter.create("/page/orderList").open(this.context)
                    if ((this.context != null) and (this.context is MvvmActivity<*, *>)) {
                        val activity = (this.context as MvvmActivity<*, *>)
                        activity.dismissLoadDialog()
                        activity.finish()
                        this.context = null
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun onFailure(e: Throwable?) {
        // Runs before the code checks, so every failure is reported first.
        loadFail(e)
        if (e is ResponseThrowable) {
            when (e.code) {
                -15 -> {
                    // For -15 the activity is closed without opening the order list.
                    if (this.context is MvvmActivity<*, *>) {
                        (this.context as MvvmActivity<*, *>).finish()
                    }
                    return
                }
                //优惠卷不可用
                -21 -> {
                    // The coupon cannot be used, so the coupon id is reset to 0 and the order is
                    // reloaded without it.
                    if (this.context is OrderPostActivity) {
                        (this.context as OrderPostActivity).mCouponId = 0
                        (this.context as OrderPostActivity).initLoad(true)
                    }
                    return
                }
                -12, ExceptionHandler.NETWORK_ERROR -> {
                    return
                }
            }
        }
        // The context is already null when an earlier branch has finished the activity.
        if (this.context == null) {
            return
        }
        // Any other failure sends the user to the order list and closes this page.
        HyRouter.create("/page/orderList").open(this.context)
        if ((this.context != null) and (this.context is MvvmActivity<*, *>)) {
            val activity = (this.context as MvvmActivity<*, *>)
            activity.finish()
            this.context = null
        }
    }
}
