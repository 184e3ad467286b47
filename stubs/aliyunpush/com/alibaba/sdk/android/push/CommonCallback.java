/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, "noonesdk" flavour; not
 * served on Maven Central): only the members this app calls.
 */
package com.alibaba.sdk.android.push;

/** Result of a push-service call. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
