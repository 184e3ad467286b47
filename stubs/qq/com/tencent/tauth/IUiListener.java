/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served on Maven
 * Central): only the members this app calls. There is no QQ app or QQ server here.
 */
package com.tencent.tauth;

/** Receives the outcome of a QQ request (sign-in, user info). */
public interface IUiListener {
    /** @param response a JSONObject with the answer */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
