/*
 * Observer for downloads of a raw ResponseBody. Its constructor only passes the model and the
 * listener on to BaseObserver, with the type fixed to ResponseBody.
 */
package com.dalriria.uyoung.reactnative.listener;

import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.MvvmNetworkObserver;
import com.common.network.observer.BaseObserver;

import okhttp3.ResponseBody;

/**
 * js bundle 下载的观察者：同 BaseObserver，下载到的 body 交给 listener
 */
public class JsBundleObserver extends BaseObserver<ResponseBody> {

    public JsBundleObserver(MvvmBaseModel<ResponseBody> model, MvvmNetworkObserver<ResponseBody> listener) {
        super(model, listener);
    }
}
