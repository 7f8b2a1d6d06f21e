// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.Oauth2AccessToken; the real SDK
// is not served on Maven Central.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The token an authorization returns.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    /** Absolute expiry time in milliseconds, 0 when unknown. */
    private long expiresTime;

    public Oauth2AccessToken() {
    }

    /**
     * Reads uid, access_token and expires_in (seconds from now, as text) from the
     * authorization result. A null bundle gives null.
     */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.uid = valueOf(bundle.getString("uid"));
        accessToken.token = valueOf(bundle.getString("access_token"));
        String expiresIn = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                long seconds = Long.parseLong(expiresIn);
                if (seconds > 0) {
                    accessToken.expiresTime = System.currentTimeMillis() + seconds * 1000;
                }
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0;
            }
        }
        return accessToken;
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * Valid while a token is held and its expiry lies ahead.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
