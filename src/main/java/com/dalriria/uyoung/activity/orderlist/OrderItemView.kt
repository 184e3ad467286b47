/*
 * Shows one order as a list row: the order's items are inflated as child OrderView rows, and an
 * unpaid order gets a countdown and a continue-pay button. onDataUpdated rebuilds the children and
 * then calls initData, which restarts the timer and wires the button. A tap opens a PayDialog, and
 * confirming it posts a continue-pay request. A single listener, continuePayListener, then handles
 * each stage in turn: it starts the payment, queries the result, and finally marks the order paid
 * and posts an ORDERLIST_REFRESH event. The timer is cancelled on rebind, on detach and on payment
 * success, and when it runs out it asks OrderListActivity to drop the row.
 */
package com.dalriria.uyoung.activity.orderlist

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.BaseResponseEntity
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalriria.uyoung.R
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.beans.response.OrderListBean
import com.dalriria.uyoung.beans.response.PayResultBean
import com.dalriria.uyoung.consts.UpdateOrderEvent
import com.dalriria.uyoung.databinding.ItemOrderBinding
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.pay.PayManager
import com.dalriria.uyoung.pay.PayParams
import com.dalriria.uyoung.pay.bean.PayResult
import com.dalriria.uyoung.pay.bean.PaymentInfo
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.util.MoneyFormatUtil
import com.dalriria.uyoung.widgets.PayDialog
import io.reactivex.Observable

class OrderItemView : BaseCustomView<ItemOrderBinding, OrderListBean> {
    constructor(context: Context) : super(context)

    private var dialog: PayDialog? = null
    /**
     * Only one timer exists per row view; it is replaced on every rebind and cancelled on detach.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set from the continue-pay response and read back when the payment result is queried, so it
     * links the two network calls.
     */
    var orderId: String = ""

    override fun getViewLayoutId(): Int {
        return R.layout.item_view_orderlist
    }

    override fun setDataToView(data: OrderListBean?) {
        // 取出支付金额
        if (data != null && data.status == 0) {
            // Only unpaid orders (status 0) get their totalPrice replaced with the continue-pay
            // text, built from the formatted total_price.
            val formatF2Y = MoneyFormatUtil.formatF2Y(viewModel!!.total_price)
            data.totalPrice = MainApplication.getAppContext()
                .getString(R.string.contiue_pay, formatF2Y)
        }
        dataBinding!!.dataModel = data
    }

    override fun onDataUpdated() {
        // Children are removed first, so rebinding a recycled row never keeps another order's
        // items.
        dataBinding!!.orderContainer.removeAllViews()
        val count: Int = viewModel!!.list.size
        val isManyItems = count > 1
        for ((index,item) in viewModel!!.list.withIndex()) {
            val orderView = OrderView(context)
            // Each item records this row's position, so a child view can tell which order it
            // belongs to.
            item.groupIndex = position
            orderView.position = index
            item.isMulti = isManyItems
            // The price is shown without the paid-amount label in two cases: the order has several
            // items, or order_status lies outside 1..6. For example, a single item with
            // order_status 3 gets the "实付款：" prefix, but the same item in a two-item order does
            // not.
            if (1 > item.order_status || 6 < item.order_status || isManyItems) {
                item.priceStr = MoneyFormatUtil.formatF2Y(item.price)
            } else {
                item.priceStr = "实付款：" + MoneyFormatUtil.formatF2Y(item.price)
            }
            orderView.setData(item)
            dataBinding!!.orderContainer.addView(orderView)
        }
        initData()
    }

    private fun initData() {
        // A rebound row stops the timer of the order it showed before.
        countDownTimer?.cancel()
        // The countdown runs only while the order is unpaid and has time left, so paid or expired
        // orders show no ticking text.
        if (viewModel!!.expire_seconds > 0 && viewModel!!.status == 0) {
            // 倒计时
            countDownTimer = object :
                CountDownTimer((viewModel!!.expire_seconds * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The time left stays on the order, so a rebound row counts on from it.
                    viewModel!!.expire_seconds = (millisUntilFinished / 1000).toInt()
                    // The text is updated only while the hosting activity is alive, so ticks that
                    // arrive during finishing do not touch the layout.
                    if (context is Activity && !(context as Activity).isFinishing) {
                        var msg = ""
                        var minutes = 0L

                        // Example: millisUntilFinished = 125000 gives minutes 2 and seconds 125 - 120 = 5,
                        // so the text is "2分5秒后自动取消". At 60000 or less, only seconds are shown.
                        if (millisUntilFinished > 60 * 1000) {
                            minutes = millisUntilFinished / (60 * 1000)
                            msg += minutes.toString() + "分"
                        }
                        msg += ((millisUntilFinished / 1000) - (minutes * 60)).toString() + "秒后自动取消"
                        dataBinding!!.countTimeTip.setText(msg)
                    }
                }

                // When the time is up, the tip is hidden, and the hosting OrderListActivity is
                // asked to remove this order from the list. Any other host only hides the tip.
                override fun onFinish() {
                    dataBinding!!.countTimeTip.setVisibility(View.GONE)

                    if (context is OrderListActivity) {
                        (context as OrderListActivity).orderTimeout(viewModel!!)
                    }
                }
            }
            countDownTimer!!.start()
        }

        // The listener is set on every bind, whatever the status. Whether the button is shown is
        // left to the layout binding.
        dataBinding!!.contiuePay.setOnClickListener { v: View? ->
            SAStatistics.track("order", "continue_payment")
            showPayDialog()
        }
    }

    /**
     * One dialog is created lazily per row view and reused afterwards. Its confirm listener is
     * attached only when it is created.
     */
    private fun showPayDialog() {
        dialog?.let {
            dialog!!.show()
        } ?: let {
            dialog = PayDialog(context)
            dialog!!.setConfirmListener(confirmListener)
            dialog!!.show()
        }
    }


    private var confirmListener = object : PayDialog.OnConfirmListener {
        override fun onConfirm(type: String?) {
            val params = HashMap<String, String>()
            params["order_id"] = viewModel!!.order_id
            // The dialog must pass a non-null pay type; otherwise the cast throws.
            params["pay_type"] = type as String
            postOrderContinuePay(params)
        }
    }

    override fun onRootClick(v: View) {

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * 继续支付订单
     */
    private fun postOrderContinuePay(
        params: Map<String, String>,
    ) {
        // PaymentInfo::class.java is the class handed to subscribe for this response, so the reply
        // is expected in the PaymentInfo branch of continuePayListener.
        val baseObserver = BaseObserver(null, continuePayListener)
        val observable: Observable<BaseResponseEntity<BaseModelBean>> = DiyHttpManager.getService()
            .continuePay(params)
        DiyHttpManager.subscribe(observable, baseObserver, PaymentInfo::class.java)
    }

    /**
     * One listener serves the whole payment flow, and it dispatches on the runtime type of the
     * data: PaymentInfo starts the payment, PayResult triggers a result query, and PayResultBean
     * carries the final status. Failures are ignored.
     */
    private val continuePayListener: MvvmNetworkObserver<BaseModelBean> =
        object : MvvmNetworkObserver<BaseModelBean> {
            override fun onFailure(e: Throwable?) {
            }

            override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                if (data is PaymentInfo) {
                    val paymentInfo = data
                    orderId = paymentInfo.order_id.toString()
                    var type = PayParams.ALIPAY
                    // An empty url selects WeChat; anything else selects Alipay.
                    if (TextUtils.isEmpty(paymentInfo.url)) {
                        type = PayParams.WECHAT
                    }
                    // The listener itself is handed over, so any callback PayManager makes through
                    // it comes back into this onSuccess.
                    PayManager.instance.actualPay(type, paymentInfo, this)
                } else if (data is PayResult) {
                    // 查询支付结果
                    getOrderPayResult(orderId)
                } else if (data is PayResultBean) {
                    // "1" means paid. "-1" means failed, which leaves the row unchanged.
                    if ("1".equals(data.data)) {
                        //支付成功
                        countDownTimer?.cancel()
                        // Setting expire_seconds to 0 and status to 1 makes initData skip the
                        // countdown on any later rebind of this order.
                        viewModel!!.expire_seconds = (0)
                        viewModel!!.status = (1)
                        val updateOrderEvent = UpdateOrderEvent()
                        updateOrderEvent.groupPos = position
                        // A childPos of -1 tells OrderListActivity to refresh every item of this
                        // order, not just one.
                        updateOrderEvent.childPos = -1
                        LiveEventBus.get<UpdateOrderEvent>("ORDERLIST_REFRESH")
                            .post(updateOrderEvent)
                    } else if ("-1".equals(data.data)) {
                        //支付失败
                    }
                }
            }
        }

    /**
     * The response arrives in continuePayListener as a PayResultBean.
     */
    fun getOrderPayResult(orderId: String) {
        val baseObserver = BaseObserver(null, continuePayListener)
        val observable: Observable<BaseResponseEntity<BaseModelBean>> = DiyHttpManager.getService()
            .getOrderPayResult(orderId)
        DiyHttpManager.subscribe(observable, baseObserver, PayResultBean::class.java)
    }

}
