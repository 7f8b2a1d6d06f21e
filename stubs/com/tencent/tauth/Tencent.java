// Stand-in for the QQ open SDK class com.tencent.tauth.Tencent; the real SDK is not served on
// Maven Central.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * It keeps the session token like the SDK does, but no QQ client can be reached: login and both
 * shares report a cancel to their listener on the main thread.
 */
public class Tencent {
    /** Request codes the SDK uses for login and for the QQ / Qzone shares. */
    private static final int REQUEST_LOGIN = 11101;
    private static final int REQUEST_QQ_SHARE = 10103;
    private static final int REQUEST_QZONE_SHARE = 10104;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Hands an activity result of a QQ request to the listener. No QQ activity was ever started,
     * so a result for one of the QQ request codes can only be a cancel. Returns false for other
     * request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN && requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return true;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        reportCancel(listener);
        return 0;
    }

    public void logout(Context context) {
        token.logout();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportCancel(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportCancel(listener);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    /**
     * Absolute expiry time of the token in milliseconds, 0 when none is held.
     */
    public long getExpiresIn() {
        return token.getExpireTimeMillis();
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        token.setAccessToken(accessToken, expiresInSeconds);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    private static void reportCancel(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
