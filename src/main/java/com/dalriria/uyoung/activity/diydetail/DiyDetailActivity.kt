package com.dalriria.uyoung.activity.diydetail

import androidx.databinding.ViewDataBinding
import com.dalriria.uyoung.reactnative.ReactNativeActivity

/**
 * 商品详情：RN 页面 DiyDetail，args 作为初始参数
 */
class DiyDetailActivity : ReactNativeActivity<ViewDataBinding, DiyDetailViewModel>() {

    override fun getLayoutId(): Int = 0

    override fun getBindingVariable(): Int = 0

    override fun getMainComponentName(): String = "DiyDetail"
}
