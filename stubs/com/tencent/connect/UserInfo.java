// Stand-in for the QQ open SDK class com.tencent.connect.UserInfo; the real SDK is not served on
// Maven Central.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Without the SDK no profile can be fetched, so every request reports an error to its listener
 * on the main thread.
 */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final UiError error = token == null || !token.isSessionValid()
                ? new UiError(-1, "no valid QQ session", null)
                : new UiError(-1, "QQ open SDK not available", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
