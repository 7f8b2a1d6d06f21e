/*
 * Writes a Weibo OAuth token's uid, token string and expiry time into the shared preferences file
 * named by PREFERENCES_NAME.
 */
package com.britevel.sdk.thirdapi.sina;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存微博授权得到的 Token（uid、access_token、过期时间），存于 com_weibo_sdk_android 偏好，与 WeiboAuthCallback 写的是同一份。
 */
public final class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private AccessTokenKeeper() {
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context or token writes nothing.
        if (context == null || token == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND).edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // apply commits asynchronously, so the values may reach disk after this method returns.
        editor.apply();
    }
}
