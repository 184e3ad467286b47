/*
 * Creates the coupon model and registers itself as the model's listener.
 */
package com.dalriria.uyoung.activity.coupon

import com.common.baselib.viewmodel.MvvmBaseViewModel

class CouponViewModel : MvvmBaseViewModel<CouponModel>() {

    init {
        model = CouponModel().apply {
            register(this@CouponViewModel)
        }
    }

}
