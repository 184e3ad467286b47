/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served on Maven
 * Central): only the members this app calls. There is no QQ app or QQ server here.
 */
package com.tencent.connect.common;

public final class Constants {
    private Constants() {
    }

    /** login() parameter: the requested scope, e.g. "all". */
    public static final String KEY_SCOPE = "scope";

    /** Request code of the sign-in activity result. */
    public static final int REQUEST_LOGIN = 11101;
    /** Request code of the app-bar activity result. */
    public static final int REQUEST_APPBAR = 10102;

    /*
     * The sign-in result intent, as Tencent.onActivityResultData reads it: either the whole answer
     * as one JSON object string under KEY_RESPONSE, or the answer's fields as separate extras
     * (PARAM_ACCESS_TOKEN, PARAM_OPEN_ID, PARAM_EXPIRES_IN, ...). A non-zero KEY_ERROR_CODE (with
     * KEY_ERROR_MSG and KEY_ERROR_DETAIL) makes it an error.
     */
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_OPEN_ID = "openid";
    public static final String PARAM_EXPIRES_IN = "expires_in";

    public static final int ERROR_UNKNOWN = -6;
    public static final int ERROR_JSON = -4;
}
