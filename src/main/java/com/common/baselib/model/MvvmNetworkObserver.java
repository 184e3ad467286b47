/*
 * Receives the data of one request along with a from-cache flag, or else the failure of that
 * request.
 */
package com.common.baselib.model;

/**
 * 网络请求结果回调
 */
public interface MvvmNetworkObserver<T> {

    void onSuccess(T data, boolean isFromCache);

    void onFailure(Throwable e);
}
