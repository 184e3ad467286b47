/*
 * Holds a shared string key for the user token.
 */
package com.common.baselib.constant;

public class Constant {
    public static final String USER_TOKEN = "USER_TOKEN";
}
