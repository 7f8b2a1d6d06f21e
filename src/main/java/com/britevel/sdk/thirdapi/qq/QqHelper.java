/*
 * Entry points for QQ share, login and profile lookup, all going through one lazily created
 * Tencent instance kept in a package-private static field. login either starts the interactive
 * flow with QqLoginListener or, when the session is already valid, posts the stored token at once.
 * Both paths then call fetchUserInfo, which requests the profile with QqUserInfoListener or posts
 * a failure. The listeners read and write the same static field, so the instance must exist before
 * they run.
 */
package com.britevel.sdk.thirdapi.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.britevel.sdk.bean.Result;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.thirdapi.model.QqTokenInfo;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.util.Logger;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrapper around one shared Tencent instance. Results go out on EventBus as EVENT_QQ_GET_TOKEN for
 * login and EVENT_QQ_GET_USERINFO for user info.
 */
public final class QqHelper {

    /**
     * Package-private so QqLoginListener can store the new token on it and QqUserInfoListener can
     * read the openId; access is not synchronized.
     */
    static Tencent tencent;

    public static Tencent getTencent(Context context) {
        if (tencent == null) {
            // Uses the application context, so the instance does not keep the first caller's
            // activity; the context passed on later calls is ignored once the instance exists.
            tencent = Tencent.createInstance(AppConfig.userId, context.getApplicationContext());
        }
        return tencent;
    }

    public static void shareToQq(Activity context, ShareContent content, IUiListener listener) {
        if (tencent == null) {
            tencent = getTencent(context);
        }
        if (tencent != null) {
            Bundle params = new Bundle();
            // Share parameters go in a Bundle under the key names the Tencent SDK reads; req_type
            // is 1 in both share methods.
            params.putInt("req_type", 1);
            params.putString("title", content.title);
            params.putString("summary", content.desc);
            params.putString("targetUrl", content.link);
            params.putString("imageUrl", content.imgUrl);
            params.putString("appName", "你的应用名");
            tencent.shareToQQ(context, params, listener);
        }
    }

    public static void shareToQzone(Activity context, ShareContent content, IUiListener listener) {
        if (tencent == null) {
            tencent = getTencent(context);
        }
        if (tencent != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", content.title);
            params.putString("summary", content.desc);
            params.putString("targetUrl", content.link);
            ArrayList<String> imageUrls = new ArrayList<>();
            // Qzone takes the image as a one-entry list rather than a single string, so a null
            // imgUrl becomes a list holding null.
            imageUrls.add(content.imgUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            tencent.shareToQzone(context, params, listener);
        }
    }

    /**
     * qq 第三方登录
     *
     * @param context 应用上下文
     */
    public static void login(Context context) {
        if (tencent == null) {
            tencent = getTencent(context);
        }
        if (tencent != null && !tencent.isSessionValid()) {
            // The context must be an Activity here or the cast throws ClassCastException; the
            // already-valid branch below has no such need.
            tencent.login((Activity) context, "all", new QqLoginListener());
        } else if (tencent != null) {
            Logger.debugHrtLog("mTencent isSessionValid");
            QqTokenInfo qqTokenInfo = new QqTokenInfo();
            String token = tencent.getAccessToken();
            long expires = tencent.getExpiresIn();
            String openId = tencent.getOpenId();

            // When the token, a positive expiry or the openId is missing, the QqTokenInfo stays
            // empty but is still posted with code 0.
            if (!TextUtils.isEmpty(token) && expires > 0 && !TextUtils.isEmpty(openId)) {
                qqTokenInfo.setAccessToken(token);
                qqTokenInfo.setExpiresIn(expires);
                qqTokenInfo.setOpenId(openId);
            }

            Logger.debugHrtLog("QQ token :" + qqTokenInfo.toString());
            Result<QqTokenInfo> result = new Result<>();
            result.setCode("0");
            result.setMsg("QQ get token OK!");
            result.setData(qqTokenInfo);
            postLoginResult(result);
            // qq 头像
            fetchUserInfo(BaseApplication.appContext);
        }
    }

    /**
     * 获取qq 个人信息
     *
     * @param context context
     */
    public static void fetchUserInfo(Context context) {
        if (tencent == null) {
            tencent = getTencent(context);
        }
        if (tencent != null && tencent.isSessionValid()) {
            QQToken token = tencent.getQQToken();

            // Both the Tencent session and its QQToken must be valid; if either check fails, code
            // -1 is posted instead of making a profile request.
            if (token != null && token.isSessionValid()) {
                new UserInfo(BaseApplication.appContext, tencent
                        .getQQToken()).getUserInfo(new QqUserInfoListener());
            } else {
                Result<Object> result = new Result<>();
                result.setCode("-1");
                result.setMsg("QQ getUserinfo need token");
                postUserInfoResult(result);

            }

        } else {
            Logger.debugHrtLog("Error");
            Result<Object> result = new Result<>();
            result.setCode("-1");
            result.setMsg("QQ getUserinfo need token");
            postUserInfoResult(result);
            // The failure is posted before the shared instance is logged out.
            tencent.logout(BaseApplication.appContext);
        }
    }

    private static void postUserInfoResult(Result<?> result) {
        EventMessage m = new EventMessage(EventMessage.EVENT_QQ_GET_USERINFO);
        m.setResult(result);
        EventBus.getDefault().post(m);
    }

    /**
     * Package-private because QqLoginListener posts its results through it.
     */
    static void postLoginResult(Result<?> result) {
        EventMessage m = new EventMessage(EventMessage.EVENT_QQ_GET_TOKEN);
        m.setResult(result);
        EventBus.getDefault().post(m);
    }
}
