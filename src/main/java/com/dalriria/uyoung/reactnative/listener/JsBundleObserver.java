package com.dalriria.uyoung.reactnative.listener;

import com.common.baselib.exception.ResponseThrowable;
import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.MvvmNetworkObserver;
import com.common.network.errorhandler.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * js bundle 下载的观察者：下载到的 body 交给 listener（和 model），错误先转成 ResponseThrowable
 */
public class JsBundleObserver implements Observer<ResponseBody> {
    private final MvvmBaseModel<ResponseBody> requestBody;
    private final MvvmNetworkObserver<ResponseBody> listener;

    public JsBundleObserver(MvvmBaseModel<ResponseBody> requestBody, MvvmNetworkObserver<ResponseBody> listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (requestBody != null) {
            requestBody.addDisposable(d);
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        if (listener != null) {
            listener.onSuccess(responseBody, false);
        }
        if (requestBody != null && requestBody != listener) {
            requestBody.onSuccess(responseBody, false);
        }
    }

    @Override
    public void onError(Throwable e) {
        ResponseThrowable error = ExceptionHandler.handleException(e);
        if (listener != null) {
            listener.onFailure(error);
        }
        if (requestBody != null && requestBody != listener) {
            requestBody.onFailure(error);
        }
    }

    @Override
    public void onComplete() {
    }
}
