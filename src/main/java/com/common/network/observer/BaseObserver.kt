/*
 * Forwards each RxJava result or error to the listener first and then to the model. An error goes
 * through ExceptionHandler once, so both receive the same converted object.
 */
package com.common.network.observer

import com.common.baselib.model.MvvmBaseModel
import com.common.baselib.model.MvvmNetworkObserver
import com.common.network.errorhandler.ExceptionHandler
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 请求结果的观察者：结果交给 listener（和 model），错误先转成 ResponseThrowable；
 * 订阅记录到 model 上，model.cancel() 时取消
 */
open class BaseObserver<T>(
    private val model: MvvmBaseModel<T>?,
    private val listener: MvvmNetworkObserver<T>?
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        model?.addDisposable(d)
    }

    override fun onNext(t: T & Any) {
        listener?.onSuccess(t, false)
        // The identity check keeps a model that is also the listener from getting each result
        // twice; onError uses the same rule.
        if (model !== listener) {
            model?.onSuccess(t, false)
        }
    }

    override fun onError(e: Throwable) {
        val error = ExceptionHandler.handleException(e)
        listener?.onFailure(error)
        if (model !== listener) {
            model?.onFailure(error)
        }
    }

    override fun onComplete() {
    }
}
