/*
 * Creates a LoginModel and registers this view model with it when constructed.
 */
package com.dalriria.uyoung.activity.login

import com.common.baselib.viewmodel.MvvmBaseViewModel

class LoginViewModel :  MvvmBaseViewModel<LoginModel> () {
    init {
        model = LoginModel()
        model.register(this)
    }

}
