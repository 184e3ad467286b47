package com.dalriria.uyoung.fragment.mine

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel

/**
 * 我的页面不请求数据，只显示本地登录信息
 */
class MineViewModel : MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>()
