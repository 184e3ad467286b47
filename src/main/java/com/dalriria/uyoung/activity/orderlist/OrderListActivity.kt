/*
 * Hosts the paged order list in a SmartRefreshLayout. Pull-to-refresh and load-more are forwarded
 * to the view model, and each response replaces the adapter data. Rows report back in two ways. A
 * timeout calls orderTimeout, which removes the row. A paid order posts UpdateOrderEvent on
 * ORDERLIST_REFRESH; the activity then re-fetches that order's items one by one through the model
 * and swaps them into the adapter data. The event observer is registered in initPages and removed
 * in onDestroy.
 */
package com.dalriria.uyoung.activity.orderlist

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmNetworkObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dalriria.uyoung.R
import com.dalriria.uyoung.beans.response.OrderListBean
import com.dalriria.uyoung.consts.UpdateOrderEvent
import com.dalriria.uyoung.databinding.OrderListBinding

class OrderListActivity : MvvmActivity<OrderListBinding, OrderListViewModel>() {

    private var mOrderListAdapter: OrderListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_order_list
    }

    override fun getBindingVariable(): Int {
        return 0
    }

    override fun onListDataResponse(beans: MutableList<BaseModelBean>) {
        // Both the refresh and the load-more indicators are closed, with a 2000 ms delay, because
        // either gesture may have caused this response.
        viewDataBinding.refreshLayout.finishRefresh(2000)
        viewDataBinding.refreshLayout.finishLoadMore(2000)
        // The adapter data is replaced with the full list, and every row is redrawn.
        mOrderListAdapter?.data = beans as ArrayList<BaseModelBean>
        mOrderListAdapter?.notifyDataSetChanged()
    }

    override fun initPages() {
        viewDataBinding.orderListView.layoutManager = LinearLayoutManager(this)

        mOrderListAdapter = OrderListAdapter()
        viewDataBinding.orderListView.adapter = mOrderListAdapter

        // Starts the first page load as soon as the list is set up.
        viewModel.tryToRefresh()

        /// 下拉刷新
        viewDataBinding.refreshLayout.setOnRefreshListener {
            viewModel.tryToRefresh()
        }
        /// 加载更多
        viewDataBinding.refreshLayout.setOnLoadMoreListener {
            viewModel.tryToLoadNextPage()
        }

        LiveEventBus.get("ORDERLIST_REFRESH", UpdateOrderEvent::class.java)
            .observe(this,refreshObserver)
    }


    private val refreshObserver: Observer<UpdateOrderEvent> = object : Observer<UpdateOrderEvent> {
        override fun onChanged(updateOrderEvent: UpdateOrderEvent) {
            Log.i("refresh----------------", "index = $updateOrderEvent")
            // groupPos must index the adapter data. Negative values ignore the event.
            if (-1 < updateOrderEvent.groupPos) {
                val orderBean = mOrderListAdapter?.data?.get(updateOrderEvent.groupPos) as OrderListBean?
                val listBeans: MutableList<OrderListBean.ListBean>? = orderBean?.list

                if(listBeans != null) {
                    // A childPos inside the item list refreshes one item. Any other value,
                    // including the -1 sent after a payment, refreshes every item of the order.
                    if(-1 < updateOrderEvent.childPos && updateOrderEvent.childPos < listBeans.size) {
                        // 刷新单个商品item
                        updateItem(listBeans[updateOrderEvent.childPos]!!, updateOrderEvent.groupPos, updateOrderEvent.childPos)
                    } else {
                        // 刷新同一个订单下的多个商品
                        for ((index,item) in listBeans.withIndex()) {
                            updateItem(item, updateOrderEvent.groupPos, index)
                        }
                    }
                }
            }
        }

    }


    fun orderTimeout(timeoutBean: OrderListBean) {
        // Rows are found with indexOf, so the bean passed in must equal one held in the adapter
        // data.
        val index : Int? = mOrderListAdapter?.data?.indexOf(timeoutBean)
        Log.e("-----------------------", "index = " + index)
        // Nothing is removed when the adapter is missing or the order is no longer in the list.
        if(index != null && index > -1) {
            mOrderListAdapter?.data?.removeAt(index)
            mOrderListAdapter?.notifyItemRemoved(index)
        }
    }

    /**
     * Only closes the indicators; the current list stays unchanged.
     */
    override fun noMoreData() {
        viewDataBinding.refreshLayout.finishRefresh(2000)
        viewDataBinding.refreshLayout.finishLoadMore(2000)
    }

    override fun getLoadView(): SmartRefreshLayout {
        return viewDataBinding.refreshLayout
    }

    /**
     * Swaps in an order-specific image and text on the shared empty view.
     */
    override fun showEmptyView(context: Context, view: View?) {
        view?.findViewById<ImageView>(R.id.ivEmpty)?.setImageResource(R.drawable.icon_empty_order)
        view?.findViewById<TextView>(R.id.tvEmpty)?.setText(R.string.empty_order)
    }


    /**
     * 请求单一商品的详情，并更新列表数据
     */
    private fun updateItem(listBean: OrderListBean.ListBean, groupPos: Int, childPos: Int) {
        // The group is looked up again by groupPos when the response arrives, so that position
        // must still hold the same order. Each call for an item causes a full
        // notifyDataSetChanged.
        viewModel.model.refreshItem(listBean.sub_order_id, object : MvvmNetworkObserver<BaseModelBean> {
            override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
                if(data is OrderListBean.ListBean) {
                    val orderBean = mOrderListAdapter?.data?.get(groupPos) as OrderListBean
                    orderBean.list.set(childPos, data)

                    mOrderListAdapter?.notifyDataSetChanged()
                }
            }

            override fun onFailure(e: Throwable?){
            }
        })
    }

    /**
     * Unregisters the bus observer before teardown, so later events do not reach a destroyed
     * activity.
     */
    override fun onDestroy() {
        LiveEventBus.get("ORDERLIST_REFRESH", UpdateOrderEvent::class.java)
            .removeObserver(refreshObserver)
        super.onDestroy()
    }


}
