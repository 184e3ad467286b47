/*
 * Shows one order row from the order list and sends the user to other pages when the row or one of
 * its buttons is tapped. setDataToView picks a display image and binds the bean. onDataUpdated
 * then installs the click listeners and shows the logistics button only for one order status. The
 * row tap and the logistics button open the detail page with identical extras, the comment button
 * opens the comment page, and "buy again" rebuilds a product description for the order page. The
 * three set…Visible methods only turn views on and never hide them.
 */
package com.dalriria.uyoung.activity.orderlist

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.common.baselib.customview.BaseCustomView
import com.common.baselib.router.HyRouter
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.OrderListBean
import com.dalriria.uyoung.databinding.OrderBinding
import com.dalriria.uyoung.statistics.SAStatistics
import com.dalriria.uyoung.util.ObjectUtil

class OrderView(context: Context) : BaseCustomView<OrderBinding, OrderListBean.ListBean>(context) {
    override fun onRootClick(v: View) {
        SAStatistics.track("order", "order_list_click")
        // The detail page receives the sub-order id under "args", the whole bean as a
        // Serializable, its groupIndex, and this view's position as childIndex.
        val bundle = Bundle()
        bundle.putString("args", viewModel.sub_order_id)
        bundle.putSerializable("orderListBean", viewModel)
        bundle.putInt("groupIndex", viewModel.groupIndex)
        bundle.putInt("childIndex", position)

        HyRouter.create("/page/orderDetail").addExtras(bundle).open(context)
    }

    override fun setDataToView(data: OrderListBean.ListBean?) {
        if (data != null) {
            val firstUrlFromArray = ObjectUtil.getFirstUrlFromArray(data.show_url)
            // If getFirstUrlFromArray returns null, the raw show_url is kept, so showUrl gets some
            // value whenever data is present.
            data.showUrl = firstUrlFromArray ?: data.show_url
        }
        // The binding is assigned even when data is null.
        dataBinding.goodModel = data

    }

    override fun onDataUpdated() {
        super.onDataUpdated()
        // Each update replaces the previous listeners. The listeners read viewModel when clicked,
        // so they act on whichever bean is bound at that moment.
        dataBinding.buyAgain.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                SAStatistics.track("order", "one_more_time")
                // The JSON is built by hand. sku_id and cat_0 are inserted without quotes, amount
                // is always the string "1", and the three URL fields go through fastjson so that
                // they are quoted and escaped. For example, sku_id 12 and cat_0 3 give
                // {"sku_id":12,"amount":"1","cat_0":3,...}.
                val diyInfo = "{\"sku_id\":" + viewModel.sku_id + ",\"amount\":\"1\",\"cat_0\":" + viewModel.cat_0 + ",\"ori_url\":" + JSON.toJSONString(viewModel.ori_url) + ",\"show_url\":" + JSON.toJSONString(viewModel.show_url) + ",\"print_url\":" + JSON.toJSONString(viewModel.print_url) + "}"
                val bundle = Bundle()
                bundle.putString("args", diyInfo)
                HyRouter.create("/page/order_post").addExtras(bundle).open(context)
            }
        })
        // Only status 4 shows the logistics button. If setBuyEmsVisible is called afterwards, it
        // makes the button visible again whatever the status.
        if (viewModel.order_status != 4) {
            dataBinding.emsInfo.visibility = GONE
        } else {
            dataBinding.emsInfo.visibility = VISIBLE
        }
        // The extras match the row tap, so both taps open the same detail page.
        dataBinding.emsInfo.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                SAStatistics.track("order", "check_logistics")
                val bundle = Bundle()
                bundle.putString("args", viewModel.sub_order_id)
                bundle.putSerializable("orderListBean", viewModel)
                bundle.putInt("groupIndex", viewModel.groupIndex)
                bundle.putInt("childIndex", position)
                HyRouter.create("/page/orderDetail").addExtras(bundle).open(context)
            }
        })
        dataBinding.comment.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                SAStatistics.track("order", "five_start_praise")
                val bundle = Bundle()
                bundle.putString("args", viewModel.sub_order_id)
                bundle.putSerializable("orderListBean", viewModel)
                bundle.putInt("groupIndex", viewModel.groupIndex)
                bundle.putInt("childIndex", position)
                HyRouter.create("/page/comment_post").addExtras(bundle).open(context)
            }
        })

    }

    /**
     * None of these setters resets the other buttons. Views made visible earlier stay visible.
     */
    fun setBuyEmsVisible() {
        dataBinding.actionContainer.visibility = VISIBLE
        dataBinding.buyAgain.visibility = VISIBLE
        dataBinding.emsInfo.visibility = VISIBLE
    }

    /**
     * Only the container is revealed; the buy, logistics and comment buttons keep their current
     * visibility.
     */
    fun setPayVisible() {
        dataBinding.actionContainer.visibility = VISIBLE
    }

    fun setBuyCommentVisible() {
        dataBinding.actionContainer.visibility = VISIBLE
        dataBinding.buyAgain.visibility = VISIBLE
        dataBinding.comment.visibility = VISIBLE
    }

    override fun getViewLayoutId(): Int {
        return R.layout.view_my_order
    }

}
