/*
 * Makes the order-detail requests. Tracking data is fetched with this model as observer and goes
 * to registered listeners through onSuccess. refreshItem bypasses the model and wraps the caller's
 * listener in its own BaseObserver, so the refreshed order reaches only that caller.
 */
package com.dalriria.uyoung.activity.orderdetail

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver
import com.dalriria.uyoung.beans.response.EmsInfoBean
import com.dalriria.uyoung.beans.response.OrderListBean
import com.dalriria.uyoung.network.DiyHttpManager

class OrderDetailModel : MvvmBaseModel<BaseModelBean>() {

    override fun onSuccess(
        data: BaseModelBean,
        isFromCache: Boolean
    ) {
        notifyResultToListener(data, false)
    }

    override fun onFailure(e: Throwable) {

    }

    override fun load() {

    }

    fun getEmsDetailInfo(subOrderId: String) {
        val emsDetailInfo = DiyHttpManager.getService().getEmsDetailInfo(subOrderId)
        DiyHttpManager.subscribe(emsDetailInfo, this, EmsInfoBean::class.java)
    }

    /**
     * The reply is parsed as OrderListBean.ListBean and passed only to listener, never to this
     * model's registered listeners.
     */
    fun refreshItem(sub_order_id: String, listener: MvvmNetworkObserver<BaseModelBean>) {
        val observer: BaseObserver<BaseModelBean> = BaseObserver(null, listener)
        val orderInfo =
            DiyHttpManager.getService().getOrderInfo(sub_order_id)
        DiyHttpManager.subscribe(orderInfo, observer, OrderListBean.ListBean::class.java, true)
    }

}
