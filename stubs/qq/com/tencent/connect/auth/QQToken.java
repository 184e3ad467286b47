/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served on Maven
 * Central): only the members this app calls. There is no QQ app or QQ server here.
 */
package com.tencent.connect.auth;

/** The signed-in session: app id, access token, open id and when the token expires. */
public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** @param expiresIn seconds from now, as a decimal string */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = expiresIn == null ? 0 : Long.parseLong(expiresIn.trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expireTimeMillis = System.currentTimeMillis() + seconds * 1000L;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getExpireTimeInSecond() {
        return expireTimeMillis / 1000L;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTimeMillis;
    }

    /** Forgets the session (logout). */
    public void reset() {
        accessToken = null;
        openId = null;
        expireTimeMillis = 0;
    }
}
