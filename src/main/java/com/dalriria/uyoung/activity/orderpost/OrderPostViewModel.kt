/*
 * Creates its own OrderPostModel and registers itself with it, so the model's results reach this
 * view model.
 */
package com.dalriria.uyoung.activity.orderpost

import com.common.baselib.viewmodel.MvvmBaseViewModel

/**
 * Package com.dalriria.uyoung.activity.orderpost.OrderPostViewModel
 */

class OrderPostViewModel : MvvmBaseViewModel<OrderPostModel>() {
    init {
        model = OrderPostModel()
        model.register(this)
    }
}
