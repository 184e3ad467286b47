/*
 * Runs the order confirmation page. It reads the routed `args` string into `argsMap` and picks one
 * of two flows: a shop-car flow when the map has "ids", or a direct flow that keeps every routed
 * argument map in `mDiyArgList` and sends them as a "web_data" JSON array. `initLoad` gives the
 * model its query arguments. `onDataResponse` then draws the address, the item list, the prices,
 * the event rows and the coupon row. Choosing an address, a coupon or a new item count changes the
 * shared state and loads the page again, and submitting builds its request with `setCommonArgs`.
 */
package com.dalriria.uyoung.activity.orderpost

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.router.HyRouter
import com.common.baselib.util.ToastUtil
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.AddressBean
import com.dalriria.uyoung.beans.response.CouponBean
import com.dalriria.uyoung.beans.response.OrderPostCarBean
import com.dalriria.uyoung.databinding.OrderPostBinding
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.util.MoneyFormatUtil
import com.dalriria.uyoung.util.ObjectUtil
import com.dalriria.uyoung.widgets.CouponDialog

import kotlinx.android.synthetic.main.activity_order_post.*
import kotlinx.android.synthetic.main.item_order_post_event.view.*

class OrderPostActivity : MvvmActivity<OrderPostBinding, OrderPostViewModel>() {
    // Created in initPages. onDataResponse replaces its data with each response's cat_list.
    private var mOrderPostAdapter: OrderPostAdapter? = null
    // Only ever set to true, in initLoad when the arguments hold "ids". It decides the submit
    // path, the coupon query arguments and whether updateDiyTotalPrice does anything.
    var fromShopCar = false
    // Null when parsing fails; initPages and initLoad then return early, and setCommonArgs returns
    // null.
    var argsMap: HashMap<String, Any>? = null
    // One map per routed entry in the direct flow. Each initLoad(false) adds one, so the first
    // open plus two onNewIntent calls gives three entries in web_data.
    var mDiyArgList = ArrayList<HashMap<String, Any>>()
    // Copied from the last response's pay_price and sent as the "total_price" string on submit.
    var payPrice: Int = 0
    // Zero means no coupon. initLoad adds coupon_id only when it is non-zero, while setCommonArgs
    // always sends it, even as 0.
    var mCouponId = 0
    private var couponDialog: CouponDialog? = null

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_post
    }

    override fun initPages() {

        // This runs before any listener is set, so a null parse leaves the page without click
        // handlers or a first load.
        argsMap = JSON.parseObject(args, HashMap::class.java) as HashMap<String, Any>?
        if (argsMap == null) {
            return
        }
        // Built before initLoad, so the coupon row built from the first response can call
        // getCouponCount on it.
        couponDialog = CouponDialog(this)
        // 去掉全选
        viewDataBinding.postOrderToPay.ivSelectAll.visibility = View.GONE
        viewDataBinding.postOrderToPay.tvSelectAll.visibility = View.GONE
        // The bottom bar is shared layout; the select-all parts are hidden and the button is
        // relabelled for submitting.
        viewDataBinding.postOrderToPay.btnOrder.text = "提交订单"
        // A visible noAddress view means no address is bound. In that case the add page opens with
        // isDefault true; otherwise the address list opens in pick mode. onActivityResult handles
        // both results by request code.
        viewDataBinding.addressContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (viewDataBinding.noAddress.visibility == View.VISIBLE) {
                    SAStatistics.track("phonecase_edit", "orderpage_add_address")
                    val bundle = Bundle()
                    bundle.putBoolean("isDefault", true)
                    HyRouter.create("/page/addAddress").addExtras(bundle)
                        .requestCode(REQUEST_CODE_NEW_ADDR)?.open(this@OrderPostActivity)

                } else {
                    val bundle = Bundle()
                    bundle.putBoolean("isPickAddr", true)
                    HyRouter.create("/page/myAddress").requestCode(REQUEST_CODE_PICK_ADDR)
                        .addExtras(bundle).open(this@OrderPostActivity)
                }
            }
        })

        viewDataBinding.postOrderToPay.btnOrder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Submitting is blocked while no address is bound, so address_id is normally
                // filled in setCommonArgs.
                if (viewDataBinding.noAddress.visibility == View.VISIBLE) {
                    ToastUtil.show("请添加收货地址")
                    return
                }
                showLoadDialog("正在提交订单")

                if (fromShopCar) {
                    // A non-empty orderId on the model means the order already exists, so the
                    // payment is continued instead of creating a second order.
                    if (viewModel.model.orderId.length > 0) {
                        //说明是 订单已经生成了 continue 请求
                        val args = setCommonArgs()
                        args?.put("order_id", viewModel?.model!!.orderId)
                        viewModel!!.model?.postOrderContinuePay(args as Map<String, Any>)
                        return
                    }
                }

                //否则 就先创建订单
                //1.设置一些公共请求数据
                //2，创建订单
                SAStatistics.track("phonecase_edit", "orderpage_payment_now")
                val args = setCommonArgs()
                // The create call matches the flow chosen in initLoad.
                if (fromShopCar) {
                    viewModel?.model?.postOrderByShopcar(args as Map<String, Any>)
                } else {
                    viewModel?.model?.postOrderByDiy(args as Map<String, Any>)
                }

            }
        })

        viewDataBinding.orderListView.layoutManager = LinearLayoutManager(this)
        mOrderPostAdapter = OrderPostAdapter()
        viewDataBinding.orderListView.adapter = mOrderPostAdapter
        // reload is false here, so the first routed arguments are added to mDiyArgList.
        initLoad(false)

    }

    fun initLoad(reload: Boolean = false) {
        // Fresh copy, so adding coupon_id or web_data never changes argsMap itself.
        val args = HashMap<String, Any>()
        if (argsMap == null) {
            return
        }
        args.putAll(argsMap!!)

        /**
         *购物车下单 带 ids
         */
        if (args.containsKey("ids")) {
            fromShopCar = true
            if (mCouponId != 0) {
                // Sent as an Int here, but as a String in the direct branch below.
                args.put("coupon_id", mCouponId)
            }
            viewModel?.model?.getOrderPostInfoByShopcar(args)
        } else {
            /**
             *1.立即购买 ,参数分装成 web_data
             */
            // 是否是更新优惠券
            if (!reload) {
                // 防止重复加入
                mDiyArgList.add(HashMap(args))
            }

            if (mCouponId != 0) {
                args.put("coupon_id", mCouponId.toString())
            }
            args.put("web_data", JSONArray.toJSONString(mDiyArgList))
            viewModel?.model?.getOrderPostInfoByDiy(args)
        }
        // Called in both branches, after the model has received its new arguments.
        viewModel!!.tryToRefresh()
    }

    /**
     * 组装下单的公共参数
     */
    private fun setCommonArgs(): HashMap<String, Any?>? {
        // In the shop-car flow this keeps argsMap's keys. Example for the direct flow with Alipay
        // checked, payPrice 2990 and no coupon: {web_data:"[…]", pay_type:"1", address_id:…,
        // total_price:"2990", coupon_id:0}.
        val args = HashMap<String, Any?>()
        if (argsMap == null) {
            return null
        }
        args.putAll(argsMap!!)
        if (!fromShopCar) {
            if (mDiyArgList.size > 1) {
                SAStatistics.track("order", "group_add_submit")
            }
            val diyJsonArrayString = JSONArray.toJSONString(mDiyArgList)
            // Clearing drops the copied argsMap keys, so the direct request carries only web_data
            // plus the fields added below.
            args.clear()
            args.put("web_data", diyJsonArrayString)
        }
        val payType = viewDataBinding!!.radioGroup.checkedRadioButtonId
        // pay_type is left out when neither payment button is checked.
        when (payType) {
            R.id.alipay_check_bt -> {
                args["pay_type"] = "1"
            }
            R.id.wxpay_check_bt -> {
                args["pay_type"] = "0"
            }
            else -> {
            }
        }
        // The model gets this activity as its context before any submit call.
        viewModel?.model?.setContext(this@OrderPostActivity)
        args.put("address_id", viewDataBinding?.orderAddr?.id ?: "")
        args.put("total_price", payPrice.toString())
        args["coupon_id"] = mCouponId
        if (mCouponId > 0) {
            SAStatistics.track("discount", "ticket_use")
        }
        return args
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Calling setIntent before inject makes ARouter fill `args` from the new intent instead of
        // the old one.
        setIntent(intent)
        // 解析目标页面->传递数据
        ARouter.getInstance().inject(this)
        argsMap = JSON.parseObject(args, HashMap::class.java) as HashMap<String, Any>?
        if (argsMap == null) {
            return
        }
        // reload=false, so in the direct flow the new entry joins the earlier ones rather than
        // replacing them.
        initLoad(false)

        SAStatistics.track("order", "group_add_success")
    }

    override fun onDataResponse(data: BaseModelBean?) {
        super.onDataResponse(data)
        // Each response type updates its own part of the page.
        if (data is AddressBean) {
            data.addressStr = data.province + data.city + data.area + data.street
            // An empty joined address counts as no address, and the binding is cleared.
            if (TextUtils.isEmpty(data.addressStr)) {
                //说明没地址
                viewDataBinding.orderAddr = null
            } else {
                viewDataBinding.orderAddr = data
            }
        } else if (data is OrderPostCarBean) {
            if (mOrderPostAdapter != null) {
                // Keeps cat_list's list instance, so the loop below changes items the adapter
                // already holds.
                mOrderPostAdapter?.data = data.cat_list as ArrayList<BaseModelBean>
            }
            data.cat_list?.forEach { cat ->
                cat.data.forEach { car ->
                    car.isShopCar = fromShopCar
                    // Uses the first URL that ObjectUtil takes from show_url, and keeps the
                    // original value when that returns null.
                    var url = ObjectUtil.getFirstUrlFromArray(car.show_url)
                    if (url == null) {
                        url = car?.show_url
                    }
                    car.show_url = url
                }
            }
            // Notified after the loop, so rows draw with the updated flags and URLs.
            mOrderPostAdapter?.notifyDataSetChanged()
            // 在这统一计算总金额
            var bean: OrderPostCarBean = data

            // payPrice is kept for submitting; the goods and shipping totals are formatted only
            // for the binding.
            payPrice = bean.pay_price
            bean.goodsTotalprice = MoneyFormatUtil.formatF2Y(bean.total_price)
            bean.goodsEmsPrice = MoneyFormatUtil.formatF2Y(bean.total_yf_price)
            viewDataBinding.oderPost = bean

            // Cleared on every response, so event and coupon rows are rebuilt rather than stacked.
            eventContainer.removeAllViews()
            showEventView(bean.hd_info)
            showCouponView(bean.coupon)


            var addGoodsContainer = viewDataBinding.addGoodsTipContainer
            // The add-goods tip shows only when is_add_free is true; its listener is set again on
            // each response.
            addGoodsContainer.visibility = if (bean.is_add_free) View.VISIBLE else View.GONE
            viewDataBinding.addGoodsNow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    SAStatistics.track("order", "group_enterance_click")
                    HyRouter.create("/page/addGoods").requestCode(REQUEST_CODE_ADD_GOODS).open(this@OrderPostActivity)

                }

            })
            if (addGoodsContainer.visibility == View.VISIBLE) {
                SAStatistics.track("order", "group_enterance_show")
            }
            // The bottom total comes from pay_price, the same value that is submitted.
            viewDataBinding.postOrderToPay.tvTotalPrice.text =
                MoneyFormatUtil.formatSizeF2Y(bean.pay_price.toString())

        }
    }

    /**
     * 展示 活动优惠信息
     *
     */
    private fun showEventView(hdInfo: JSONObject?) {
        // Adds one row per hd_info entry, with the key as label and value.toString() as text. A
        // null hd_info adds nothing.
        if (hdInfo != null) {
            for ((key, value) in hdInfo.entries) {
                val eventItemView =
                    LayoutInflater.from(this).inflate(R.layout.item_order_post_event, null)
                eventItemView.eventKey.text = key
                eventItemView.eventValue.text = value.toString()
                eventContainer.addView(eventItemView)
            }

        }
    }

    private fun showCouponView(coupon: CouponBean?) {
        // The row is added at once, but its value is filled only when the coupon count callback
        // arrives.
        val eventItemView = LayoutInflater.from(this).inflate(R.layout.item_order_post_event, null)
        val args = HashMap<String, Any?>()
        // The same map serves the count query and later the dialog: argsMap in the shop-car flow,
        // or just web_data in the direct flow.
        if (fromShopCar) {
            args.putAll(argsMap!!)
        } else {
            val diyJsonArrayString = JSONArray.toJSONString(mDiyArgList)
            args["web_data"] = diyJsonArrayString
        }

        val observer = object : MvvmNetworkObserver<ArrayList<CouponBean?>> {
            override fun onSuccess(t: ArrayList<CouponBean?>?, isFromLocal: Boolean) {
                // With no usable coupons the row shows not_valid in grey and gets no click
                // listener.
                if (t == null || t.isEmpty()) {
                    eventItemView.eventValue.visibility = View.VISIBLE
                    eventItemView.eventValueArrow.visibility = View.GONE
                    eventItemView.eventValue.text = getString(R.string.not_valid)
                    eventItemView.eventValue.setTextColor(getResources().getColor(R.color.c888888))
                } else {
                    // A coupon already applied in the response shows as "-¥" plus its amount, and
                    // its id becomes mCouponId, so the next submit sends it.
                    coupon?.let {
                        var couponStr = MoneyFormatUtil.formatF2Y(it.price.toInt())
                        eventItemView.eventValue.text = "-¥" + couponStr
                        eventItemView.eventValue.setTextColor(getResources().getColor(R.color.cFF1C1C))
                        mCouponId = it.id.toInt()
                        eventItemView.eventValue.visibility = View.VISIBLE
                        eventItemView.eventValueArrow.visibility = View.GONE
                    }
                    // With coupons available but none applied, the arrow shows the count, such as
                    // three coupons.
                    if (coupon == null) {
                        eventItemView.eventValue.visibility = View.GONE
                        eventItemView.eventValueArrow.visibility = View.VISIBLE
                        eventItemView.eventValueArrow.text = t.size.toString() + "张优惠券"
                    }

                    eventItemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The dialog opens with the current id. The chosen id is stored, and
                            // initLoad(true) fetches new prices without adding to mDiyArgList.
                            couponDialog?.show(args, this@OrderPostActivity.mCouponId) { couponId ->
                                // 数值更新
                                this@OrderPostActivity.mCouponId = couponId.toInt()
                                // 刷新
                                initLoad(true)
                            }
                        }
                    })
                }
            }

            // On failure the row keeps only its label.
            override fun onFailure(e: Throwable?) {
            }
        }
        eventItemView.eventKey.text = getString(R.string.mine_coupon)
        couponDialog?.getCouponCount(args, observer)
        eventContainer.addView(eventItemView)
    }

    /**
     * 更新diy总价格 其实就是更新列表中对应的item
     */
    fun updateDiyTotalPrice(printUrl: String, amount: Int?) {
        // Only the direct flow changes anything. The first entry whose print_url matches, ignoring
        // case, gets the new amount ("1" when null). The query is then sent with web_data alone,
        // with no coupon_id or other argsMap keys.
        if (!fromShopCar) {
            for (diyArgs in mDiyArgList) {
                if (printUrl.equals(diyArgs?.get("print_url").toString(), true)) {
                    diyArgs?.put("amount", if (amount == null) "1" else amount.toString())
                    break
                }
            }
            // json化
            val args = HashMap<String, Any?>()
            args["web_data"] = JSONArray.toJSONString(mDiyArgList);
            viewModel!!.model?.getOrderPostInfoByDiy(args as Map<String, Any>)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new address is not read from the result; the view model refreshes instead.
        if (requestCode == REQUEST_CODE_NEW_ADDR && resultCode == Activity.RESULT_OK) {
            //返回
            Log.e("REQUEST_CODE_NEW_ADDR", data.toString() + resultCode)
            viewModel?.tryToRefresh();
        }
        // The picked address is read from the "pick_address" extra and its text is built the same
        // way as in onDataResponse. It is bound directly, without a reload.
        if (requestCode == REQUEST_CODE_PICK_ADDR && resultCode == Activity.RESULT_OK) {
            val bean: AddressBean? =
                data?.getSerializableExtra("pick_address") as AddressBean?
            bean?.addressStr = bean?.province + bean?.city + bean?.area + bean?.street
            Log.e("REQUEST_CODE_PICK_ADDR", bean?.addressStr ?: "")
            viewDataBinding.orderAddr = bean

        }
    }

    companion object {
        /**
         * These codes tell apart results from the new-address, pick-address and add-goods pages.
         */
        private const val REQUEST_CODE_NEW_ADDR = 100
        private const val REQUEST_CODE_PICK_ADDR = 101
        private const val REQUEST_CODE_ADD_GOODS = 102
    }

    override fun getLoadView(): ConstraintLayout? {
        return viewDataBinding.contentLayout
    }

    override fun onRetryBtnClick() {
        showLoading()
        // Reloads after 800 ms with reload=true, so a retry does not add another entry to
        // mDiyArgList.
        viewDataBinding.contentLayout.postDelayed(
            {
                initLoad(true)
            }, 800
        )
    }

}
