/*
 * View model over a generic base model of BaseModelBean; it adds no state or behavior of its own.
 */
package com.dalriria.uyoung.activity.diydetail

import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.viewmodel.MvvmBaseViewModel

class DiyDetailViewModel : MvvmBaseViewModel<MvvmBaseModel<BaseModelBean>>()
