/*
 * Creates a MainModel and registers itself to receive that model's results.
 */
package com.dalriria.uyoung.activity.main

import com.common.baselib.viewmodel.MvvmBaseViewModel

class MainViewModel : MvvmBaseViewModel<MainModel>() {

    init {
        model = MainModel()
        model?.register(this)
    }

}
