/*
 * Owns an AddressListModel and registers itself as that model's listener as soon as it is created.
 */
package com.dalriria.uyoung.activity.address

import com.common.baselib.viewmodel.MvvmBaseViewModel

class AddressListViewModel : MvvmBaseViewModel<AddressListModel>() {

    init {
        model = AddressListModel()
        model.register(this)
    }

}
