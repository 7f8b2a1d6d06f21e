// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.auth.sso.SsoHandler; the real SDK is
// not served on Maven Central.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * No Weibo app can be reached: it is never installed and authorize reports a cancel to the
 * listener on the main thread.
 */
public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public boolean isWeiboAppInstalled() {
        return false;
    }

    public void authorize(final WeiboAuthListener listener) {
        this.listener = listener;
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

    /**
     * Hands the result of the authorization activity to the listener of the last authorize call:
     * a cancelled or empty result is a cancel, an "error" extra an exception, anything else the
     * completed authorization.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode != Activity.RESULT_OK || extras == null) {
            listener.onCancel();
        } else if (extras.getString("error") != null) {
            listener.onWeiboException(new WeiboException(extras.getString("error")));
        } else {
            listener.onComplete(extras);
        }
    }
}
