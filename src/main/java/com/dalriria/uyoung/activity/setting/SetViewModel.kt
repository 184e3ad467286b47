/*
 * Creates its SetModel on construction and registers itself with it.
 */
package com.dalriria.uyoung.activity.setting

import com.common.baselib.viewmodel.MvvmBaseViewModel

class SetViewModel : MvvmBaseViewModel<SetModel>() {

    init {
        model = SetModel()
        model.register(this)
    }

}
