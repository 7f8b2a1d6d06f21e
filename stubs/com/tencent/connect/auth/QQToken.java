// Stand-in for the QQ open SDK class com.tencent.connect.auth.QQToken; the real SDK is not
// served on Maven Central.
package com.tencent.connect.auth;

/**
 * Holds the app id and the access token, open id and expiry of one QQ session.
 */
public class QQToken {
    private final String appId;
    private String accessToken;
    private String openId;
    /** Absolute expiry time in milliseconds, 0 when no token is held. */
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public long getExpireTimeMillis() {
        return expireTimeMillis;
    }

    /**
     * Stores the token; expiresInSeconds counts from now, as the login response gives it. An
     * expiry that is not a number leaves the token without a valid session.
     */
    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expireTimeMillis = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * A session is valid while a token and an open id are held and the expiry lies ahead.
     */
    public boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0
                && openId != null && openId.length() > 0
                && expireTimeMillis > System.currentTimeMillis();
    }

    /**
     * Drops the token and open id, as logout does.
     */
    public void logout() {
        accessToken = null;
        openId = null;
        expireTimeMillis = 0;
    }
}
