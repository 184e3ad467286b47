package com.dalriria.uyoung.statistics

import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver

/**
 * 统计请求的观察者：同 BaseObserver，结果交给 listener，错误先转成 ResponseThrowable
 */
class SaObserver<T>(model: MvvmBaseModel<T>?, listener: MvvmNetworkObserver<T>?) : BaseObserver<T>(model, listener)
