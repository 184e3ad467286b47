/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served on Maven
 * Central): only the members this app calls. There is no QQ app or QQ server here.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** Reads the signed-in user's QQ profile. */
public class UserInfo {
    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    /**
     * Asks QQ for the profile. There is no QQ server here, so the listener gets onError at once
     * (or onError for a missing session).
     */
    public void getUserInfo(IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(Constants.ERROR_UNKNOWN, "not signed in", null));
            return;
        }
        listener.onError(new UiError(Constants.ERROR_UNKNOWN, "QQ user info is not available", "no QQ service in this build"));
    }
}
