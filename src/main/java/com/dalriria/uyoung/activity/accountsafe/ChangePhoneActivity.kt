/*
 * Hosts the change-phone screen by pairing its layout with ChangePhoneViewModel; initPages and the
 * list callback are empty, so the screen adds nothing beyond its layout.
 */
package com.dalriria.uyoung.activity.accountsafe

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.ChangePhoneBinding

class ChangePhoneActivity : MvvmActivity<ChangePhoneBinding, ChangePhoneViewModel>() {
    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_phone
    }

    override fun initPages() {
    }

    override fun onListDataResponse(beans: List<BaseModelBean>) {
    }
}
