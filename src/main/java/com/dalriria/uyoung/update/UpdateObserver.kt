package com.dalriria.uyoung.update

import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.errorhandler.ExceptionHandler
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

/**
 * 下载（安装包、js bundle）的观察者：下载到的 body 交给 listener（和 model），错误先转成 ResponseThrowable
 */
class UpdateObserver(
    private val requestBody: MvvmBaseModel<ResponseBody>?,
    private val listener: MvvmNetworkObserver<ResponseBody>?
) : Observer<ResponseBody> {

    override fun onSubscribe(d: Disposable) {
        requestBody?.addDisposable(d)
    }

    override fun onNext(t: ResponseBody) {
        listener?.onSuccess(t, false)
        if (requestBody !== listener) {
            requestBody?.onSuccess(t, false)
        }
    }

    override fun onError(e: Throwable) {
        val error = ExceptionHandler.handleException(e)
        listener?.onFailure(error)
        if (requestBody !== listener) {
            requestBody?.onFailure(error)
        }
    }

    override fun onComplete() {
    }
}
