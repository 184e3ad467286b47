/*
 * String keys naming three share channels: "qq", "weixin" and "phone".
 */
package com.dalriria.uyoung.socialize.bean;

public class SHARE_MEDIA {
    public static String QQ = "qq", WEIXIN = "weixin", PHONE = "phone";
}
