/*
 * Builds an AddressUpdateModel at construction and registers itself to receive the model's
 * results.
 */
package com.dalriria.uyoung.activity.address

import com.common.baselib.viewmodel.MvvmBaseViewModel

class AddressAddViewModel : MvvmBaseViewModel<AddressUpdateModel>() {


    init {
        model = AddressUpdateModel()
        model.register(this)
    }


}
