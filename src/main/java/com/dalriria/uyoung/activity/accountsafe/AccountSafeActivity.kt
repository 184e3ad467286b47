/*
 * Shows the account-security screen, whose one wired action is the change-phone row. A tap on that
 * row opens the change-phone page through the router by its path string. The screen uses no
 * view-model data, and the list callback is empty.
 */
package com.dalriria.uyoung.activity.accountsafe

import android.view.View
import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.router.HyRouter
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.AccountSafeBinding

class AccountSafeActivity : MvvmActivity<AccountSafeBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {
    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_safe
    }

    override fun initPages() {
        // The activity itself is the context passed to the router, so the new page is started from
        // this screen.
        viewDataBinding.changePhone.setOnClickListener(View.OnClickListener {
            HyRouter.create("/page/change_phone").open(this@AccountSafeActivity)
        })
    }

    override fun onListDataResponse(beans: List<BaseModelBean>) {
    }


}
