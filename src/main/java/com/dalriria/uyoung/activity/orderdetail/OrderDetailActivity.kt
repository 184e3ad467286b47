/*
 * Shows one order with its courier tracking list. The order and its list indexes come in as
 * injected fields. initPages binds the order, asks for tracking data and wires the buttons, and
 * onDataResponse fills the tracking list. An "ORDERDETAIL_REFRESH" bus event fetches the order
 * again and rebinds it. The observer is removed in onDestroy.
 */
package com.dalriria.uyoung.activity.orderdetail

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.common.baselib.router.HyRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.EmsInfoBean
import com.dalriria.uyoung.beans.response.OrderListBean
import com.dalriria.uyoung.consts.UpdateOrderEvent
import com.dalriria.uyoung.databinding.OrderDetailBinding
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.util.MoneyFormatUtil
import com.dalriria.uyoung.util.ObjectUtil
import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : MvvmActivity<OrderDetailBinding, OrderDetailViewModel>() {

    // Filled from the "orderListBean" intent extra and may be null. Every use below is null-safe.
    @Autowired(name = "orderListBean")
    @JvmField
    var orderListBean: OrderListBean.ListBean? = null

    // Stays -1 when the extra is absent. It is only passed on to the comment page.
    @Autowired
    @JvmField
    var groupIndex = -1

    @Autowired
    @JvmField
    var childIndex = -1

    // Created in initPages and null before that.
    private var mOrderEmsAdapter: OrderEmsAdapter? = null

    // Held in a field so the same instance can be removed in onDestroy.
    private val refreshObserver: Observer<UpdateOrderEvent> = object : Observer<UpdateOrderEvent> {
        override fun onChanged(t: UpdateOrderEvent) {
            Log.i("OrderDetailActivity", "index = $t")
            // An event with groupPos -1 or below, or an order without sub_order_id, is ignored.
            if (t.groupPos > -1 && !TextUtils.isEmpty(orderListBean?.sub_order_id)) {
                // This reply goes only to the observer below, not through onDataResponse. A failed
                // fetch leaves the shown order as it was.
                viewModel.model.refreshItem(
                    orderListBean?.sub_order_id.toString(),
                    object : MvvmNetworkObserver<BaseModelBean> {
                        override fun onFailure(e: Throwable) {}

                        override fun onSuccess(data: BaseModelBean, isFromCache: Boolean) {
                            if (data is OrderListBean.ListBean) {
                                // Only a ListBean reply replaces the shown order; other replies
                                // are dropped. Price and picture are set as the list's views set them.
                                data.priceStr = if (1 > data.order_status || 6 < data.order_status || orderListBean?.isMulti == true)
                                    MoneyFormatUtil.formatF2Y(data.price) else "实付款：" + MoneyFormatUtil.formatF2Y(data.price)
                                // Uses the first URL in show_url, or the raw show_url when none is
                                // found.
                                data.showUrl = ObjectUtil.getFirstUrlFromArray(data.show_url) ?: data.show_url
                                orderListBean = data
                                viewDataBinding.dataModel = orderListBean
                            }
                        }
                    })
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    // An order without a status builds the adapter with -1, so the first tracking step is not
    // marked complete.
    override fun initPages() {
        viewDataBinding.dataModel = orderListBean
        // The reply arrives in onDataResponse.
        viewModel.model.getEmsDetailInfo(args)
        emsListView.layoutManager = LinearLayoutManager(this)
        mOrderEmsAdapter = OrderEmsAdapter(orderListBean?.order_status ?: -1)
        emsListView.adapter = mOrderEmsAdapter
        buyAgain.setOnClickListener {
            SAStatistics.track("order", "one_more_time")
            // sku_id and cat_0 are inserted unquoted, and the URLs are quoted through
            // JSON.toJSONString. For example, sku_id 12 and cat_0 3 give
            // {"sku_id":12,"amount":"1","cat_0":3,...}. When the order is null, each value becomes
            // null.
            val json = "{\"sku_id\":" + orderListBean?.sku_id + ",\"amount\":\"1\",\"cat_0\":" +
                    orderListBean?.cat_0 + "," + "\"ori_url\":" + JSON.toJSONString(orderListBean?.ori_url) + "," +
                    "\"show_url\":" + JSON.toJSONString(orderListBean?.show_url) + "," + "\"print_url\":" +
                    JSON.toJSONString(orderListBean?.print_url) + "}"
            val bundle = Bundle()
            bundle.putString("args", json)
            HyRouter.create("/page/order_post").addExtras(bundle).open(this)
        }
        comment.setOnClickListener {
            SAStatistics.track("order", "five_start_praise")
            // These extras use the same names this activity reads, so the comment page can reopen
            // or update the same order.
            val bundle = Bundle()
            bundle.putString("args", orderListBean?.sub_order_id)
            bundle.putSerializable("orderListBean", orderListBean)
            bundle.putInt("groupIndex", groupIndex)
            bundle.putInt("childIndex", childIndex)
            HyRouter.create("/page/comment_post").addExtras(bundle).open(this)
        }
        // Bound to this activity's lifecycle.
        LiveEventBus.get("ORDERDETAIL_REFRESH", UpdateOrderEvent::class.java)
            .observe(this, refreshObserver)
    }

    // Only tracking replies are handled here. The title joins the express name and number with a
    // space, and the row list is replaced and then redrawn.
    override fun onDataResponse(data: BaseModelBean) {
        super.onDataResponse(data)
        if (data is EmsInfoBean) {
            emsTitleInfo.text = "${data.express_name} ${data.express_num}"
            mOrderEmsAdapter?.data = data.list as ArrayList<BaseModelBean>
            mOrderEmsAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy.
        LiveEventBus.get(
            "ORDERDETAIL_REFRESH",
            UpdateOrderEvent::class.java
        ).removeObserver(refreshObserver)
        super.onDestroy()
    }
}
