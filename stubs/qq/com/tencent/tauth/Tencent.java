/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served on Maven
 * Central): only the members this app calls. There is no QQ app or QQ server here.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ sign-in. login() starts nothing (no QQ app here) and only remembers the listener; the answer
 * arrives as it does from QQ, through the activity result: the app's onActivityResult passes it to
 * {@link #onActivityResultData}, which hands the listener onComplete(JSONObject) / onCancel() /
 * onError(UiError). A test drives sign-in by calling the activity's onActivityResult with request
 * code {@link Constants#REQUEST_LOGIN}, RESULT_OK and an Intent carrying access_token, openid and
 * expires_in (see Constants for the extras).
 */
public class Tencent {
    private static final String TAG = "Tencent";
    private static final Map<String, Tencent> instances = new HashMap<>();
    private static IUiListener pendingListener;

    private final String appId;
    private final QQToken token;
    private String scope;

    private Tencent(String appId) {
        this.appId = appId;
        this.token = new QQToken(appId);
    }

    /**
     * The one instance for this app id (the session lives on it). The context and the file
     * provider authority are not needed here.
     */
    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public static Tencent createInstance(String appId, Context context) {
        return createInstance(appId, context, null);
    }

    public String getAppId() {
        return appId;
    }

    /** Starts sign-in. Returns 0; the answer comes through onActivityResultData. */
    public int login(Activity activity, IUiListener listener, HashMap<String, Object> params) {
        Object requested = params == null ? null : params.get(Constants.KEY_SCOPE);
        return login(activity, requested == null ? null : String.valueOf(requested), listener);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        this.scope = scope;
        synchronized (Tencent.class) {
            pendingListener = listener;
        }
        Log.i(TAG, "login(scope=" + scope + "): no QQ app here; waiting for the activity result");
        return 0;
    }

    /** The scope of the last login() call. */
    public String getScope() {
        return scope;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void logout(Context context) {
        token.reset();
    }

    /**
     * Hands a QQ activity result to the listener (or, when null, to the one given to login()).
     *
     * @return true when the request code was QQ's and a listener got the answer
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN && requestCode != Constants.REQUEST_APPBAR) {
            return false;
        }
        IUiListener target;
        synchronized (Tencent.class) {
            target = listener != null ? listener : pendingListener;
            pendingListener = null;
        }
        if (target == null) {
            return false;
        }
        if (data != null && data.getIntExtra(Constants.KEY_ERROR_CODE, 0) != 0) {
            deliverError(data, target);
            return true;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            target.onCancel();
            return true;
        }
        return handleResultData(data, target);
    }

    /** Reads the answer out of a QQ result intent and hands it to the listener. */
    @SuppressWarnings("deprecation")
    public static boolean handleResultData(Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (data == null) {
            listener.onError(new UiError(Constants.ERROR_UNKNOWN, "the result intent is null", null));
            return true;
        }
        if (data.getIntExtra(Constants.KEY_ERROR_CODE, 0) != 0) {
            deliverError(data, listener);
            return true;
        }
        JSONObject response;
        String raw = data.getStringExtra(Constants.KEY_RESPONSE);
        try {
            if (raw != null) {
                response = new JSONObject(raw);
            } else {
                response = new JSONObject();
                Bundle extras = data.getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                            response.put(key, value);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            listener.onError(new UiError(Constants.ERROR_JSON, "the response is not JSON", raw));
            return true;
        }
        listener.onComplete(response);
        return true;
    }

    private static void deliverError(Intent data, IUiListener listener) {
        listener.onError(new UiError(data.getIntExtra(Constants.KEY_ERROR_CODE, Constants.ERROR_UNKNOWN),
                data.getStringExtra(Constants.KEY_ERROR_MSG), data.getStringExtra(Constants.KEY_ERROR_DETAIL)));
    }
}
