/*
 * Loads the order list one page at a time and passes the result to its registered view model.
 * Failures go to loadFail. refreshItem fetches a single order item, and its result goes to a
 * caller-supplied listener, not through the model's own onSuccess, so single-item refreshes never
 * replace the list.
 */
package com.dalriria.uyoung.activity.orderlist

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver
import com.dalriria.uyoung.beans.response.OrderListBean
import com.dalriria.uyoung.network.DiyHttpManager

class OrderListModel : MvvmBaseModel<ArrayList<OrderListBean>>(true) {
    override fun onSuccess(data: ArrayList<OrderListBean>, isFromCache: Boolean) {
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable) {
        loadFail(e)
    }

    override fun load() {
        val params = LinkedHashMap<String, String>()
        // pageNumber is maintained by the base model; the page size is fixed at 20.
        params["page"] = pageNumber.toString()
        params["page_num"] = "20"
        val observable = DiyHttpManager.getService().getOrderList(params)
        DiyHttpManager.subscribe(observable, this, OrderListBean::class.java, true)
    }


    /**
     * 刷新单个订单商品
     */
    fun refreshItem(sub_order_id: String, listener: MvvmNetworkObserver<BaseModelBean>) {
        // A separate observer keeps this result out of the model's list callbacks.
        val observer = BaseObserver(null, listener)
        val observable = DiyHttpManager.getService().getOrderInfo(sub_order_id)
        DiyHttpManager.subscribe(observable, observer, OrderListBean.ListBean::class.java, true)
    }

}
