package com.dalriria.uyoung.update

import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.observer.BaseObserver
import okhttp3.ResponseBody

/**
 * 下载（安装包、js bundle）的观察者：同 BaseObserver，下载到的 body 交给 listener
 */
class UpdateObserver(model: MvvmBaseModel<ResponseBody>?, listener: MvvmNetworkObserver<ResponseBody>?) :
    BaseObserver<ResponseBody>(model, listener)
