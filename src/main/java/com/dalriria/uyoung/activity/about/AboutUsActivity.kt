/*
 * Shows the about screen with a bare base view model; once pages are set up, it finds the version
 * row and fills in its subtitle.
 */
package com.dalriria.uyoung.activity.about

import com.common.baselib.activity.MvvmActivity
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel
import com.dalriria.uyoung.R
import com.dalriria.uyoung.databinding.AboutUsBinding
import com.dalriria.uyoung.widgets.SetItemLayout

class AboutUsActivity : MvvmActivity<AboutUsBinding, MvvmBaseViewModel<MvvmBaseModel<Any>>>() {
    override fun getBindingVariable(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initPages() {
        var setItem: SetItemLayout = findViewById(R.id.verInfo)
        // The version text is a literal string here, so it changes only when this line is edited.
        setItem.setSubTitle("2.0.5")
    }

    override fun onListDataResponse(beans: List<BaseModelBean>) {
    }

}
