/*
 * Creates the order list model and registers this view model as its listener.
 */
package com.dalriria.uyoung.activity.orderlist

import com.common.baselib.viewmodel.MvvmBaseViewModel

class OrderListViewModel : MvvmBaseViewModel<OrderListModel>() {
    init {
        model = OrderListModel()
        model.register(this)
    }
}
