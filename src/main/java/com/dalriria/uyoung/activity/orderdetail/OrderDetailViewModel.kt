/*
 * Creates an OrderDetailModel and registers itself to receive that model's tracking results.
 */
package com.dalriria.uyoung.activity.orderdetail

import com.common.baselib.viewmodel.MvvmBaseViewModel

class OrderDetailViewModel : MvvmBaseViewModel<OrderDetailModel>() {

    init {
        model = OrderDetailModel()
        model?.register(this)
    }

}
