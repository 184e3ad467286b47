package com.dalriria.uyoung.activity.addgoods

import com.common.baselib.viewmodel.MvvmBaseViewModel

/**
 * Creates its AddGoodsModel on construction and registers itself, so the model's results reach it.
 */
class AddGoodsViewModel : MvvmBaseViewModel<AddGoodsModel>() {
    init {
        model = AddGoodsModel()
        model.register(this)
    }
}
