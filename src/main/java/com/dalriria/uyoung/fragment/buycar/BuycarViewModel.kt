/*
 * Creates the cart model on construction and registers this view model with it.
 */
package com.dalriria.uyoung.fragment.buycar

import com.common.baselib.viewmodel.MvvmBaseViewModel

class BuycarViewModel : MvvmBaseViewModel<BuycarModel>() {

    init {
        model = BuycarModel()
        model.register(this)
    }

}
