/*
 * Hosts the React Native component DiyDetail. getLoadView looks up rnContent, so it works only
 * once that layout has been set as content.
 */
package com.dalriria.uyoung.activity.diydetail

import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.dalriria.uyoung.R
import com.dalriria.uyoung.reactnative.ReactNativeActivity

/**
 * 商品详情：RN 页面 DiyDetail，args 作为初始参数；与加购页同一布局，rnContent 为加载 / 错误视图
 */
class DiyDetailActivity : ReactNativeActivity<ViewDataBinding, DiyDetailViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_add_goods

    override fun getBindingVariable(): Int = 0

    override fun getMainComponentName(): String = "DiyDetail"

    override fun getLoadView(): FrameLayout = findViewById(R.id.rnContent)
}
