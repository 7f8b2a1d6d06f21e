/*
 * Keeps one lazily created Tencent SDK instance in a static field and uses it for sharing to QQ
 * and Qzone, for logging in, and for reading the user's profile. Login and profile results are
 * never returned to the caller. Instead they are posted on the greenrobot EventBus as a
 * LibBaseEvent carrying a Result whose code is "0" for success, "-1" for error and "1" for cancel.
 * Login stores the token on the shared instance, and getUserInfo depends on that stored token, so
 * a profile request made before any successful login reports "need token".
 */
package com.britevel.sdk.thirdapi.qq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.eventbus.LibBaseEvent;
import com.britevel.sdk.thirdapi.model.QQTokenInfo;
import com.britevel.sdk.thirdapi.model.QQUserInfo;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.utils.HrtLogUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ用户分享以及登录
 */
public class QQUtil {
    /**
     * Shared by every static method here. It is created on first use by getTencent and is not
     * reset anywhere in this class.
     */
    private static Tencent mTencent;
    /**
     * 获取Tencent实例
     *
     * @param context 当前上下文
     * @return Tencent实例
     */
    public static Tencent getTencent(Context context) {
        if (mTencent == null) {
            // The application context is passed rather than the caller's, because the instance
            // outlives the caller in a static field.
            mTencent = Tencent.createInstance(LibConstants.QQ_APP_ID, context.getApplicationContext());
        }
        return mTencent;
    }


    /**
     * Sends a link share with a title, summary, target URL and one image URL. The listener is
     * handed straight to the SDK, so the caller gets the share outcome directly rather than
     * through the EventBus.
     */
    public static void shareToQQ(Activity context, ShareContent shareContent,IUiListener iuiListener) {
        if (mTencent == null) {
            mTencent = getTencent(context);
        }
        // After getTencent the field is set unless createInstance returned null, and this check
        // guards that case.
        if (mTencent != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shareContent.title);
            params.putString("summary", shareContent.desc);
            params.putString("targetUrl", shareContent.link);
            params.putString("imageUrl", shareContent.imgUrl);
            params.putString("appName", "你的应用名");
            mTencent.shareToQQ(context, params, iuiListener);
        }
    }
    /**
     * QQ空间分享
     */
    public static void shareToQQZone(Activity mActivity, ShareContent shareContent,IUiListener iuiListener) {
        if (mTencent == null) {
            mTencent = getTencent(mActivity);
        }
        if (mTencent != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", shareContent.title);
            params.putString("summary", shareContent.desc);
            params.putString("targetUrl", shareContent.link);
            // Qzone takes its images as a list rather than the single string that shareToQQ uses.
            // The list holds exactly one entry, which is null if imgUrl is null.
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(shareContent.imgUrl);
            params.putStringArrayList("imageUrl", imageUrls);
            mTencent.shareToQzone(mActivity, params, iuiListener);
        }
    }


    /**
     * Copies the received token onto the shared instance so that the isSessionValid and getQQToken
     * checks in getUserInfo pass afterwards. Expires is built by string concatenation, so 7776000
     * becomes "7776000" and is never empty; only token and openId can fail the emptiness check.
     * Any exception is caught and ignored, so the login callback carries on.
     */
    private static void initOpenidAndToken(QQTokenInfo qqTokenInfo) {

        try {
            String token = qqTokenInfo.getAccessToken();
            String expires = "" + qqTokenInfo.getExpiresIn();
            String openId = qqTokenInfo.getOpenid();

            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    //QQ登陆
    public static void login(final Context context, final boolean isGetInfo) {
        // Starts an interactive login only when no valid session exists; otherwise it reuses the
        // cached token. Either way, the outcome is posted as EVENT_QQ_GET_TOKEN, and a user-info request
        // follows when isGetInfo is set.
        if (mTencent == null) {
            mTencent = getTencent(context);
        }
        if (mTencent != null && !mTencent.isSessionValid()) {
           // The context must be an Activity on this path, or the cast throws. The "all" scope is
           // requested.
           mTencent.login((Activity) context, "all", new IUiListener() {

                @Override
                public void onComplete(Object object) {
                    JSONObject data = (JSONObject) object;
                    // The SDK's org.json object is turned into a string and parsed again with
                    // fastjson, so which fields get filled depends on the property names in
                    // QQTokenInfo.
                    QQTokenInfo qqTokenInfo = JSON.parseObject( data.toString(),QQTokenInfo.class);
                    // This must run before getUserInfo below, because getUserInfo only proceeds
                    // when the shared instance already holds a valid session.
                    QQUtil.initOpenidAndToken(qqTokenInfo);
                    HrtLogUtils.w("QQ token received, openid:" + qqTokenInfo.getOpenid());
                    Result<QQTokenInfo> result = new Result<QQTokenInfo>();
                    result.setCode("0");
                    result.setMsg("QQ get token OK!");
                    result.setData(qqTokenInfo);
                    SendQQTokenResult(result);
                    // QQ获取 用户信息
                    if (isGetInfo) {
                        // The token event has already been posted at this point, and the profile
                        // result follows later as a separate EVENT_QQ_GET_USERINFO event.
                        getUserInfo(BaseApplication.M_INSTANCE);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    Result result = new Result<String>();
                    result.setCode("-1");
                    result.setMsg("QQ login error");
                    SendQQTokenResult(result);
                }
                @Override
                public void onCancel() {
                    Result result = new Result<String>();
                    result.setCode("1");
                    result.setMsg("QQ login cancel");
                    SendQQTokenResult(result);
                }
            });
        }else if( mTencent != null ){
            HrtLogUtils.w( "mTencent isSessionValid");
            // Reuses the cached session. If the token is empty, the expiry is not above 0 or the
            // openid is empty, the QQTokenInfo stays blank but is still posted with code "0".
            QQTokenInfo qqTokenInfo = new QQTokenInfo();
            String token = mTencent.getAccessToken();
            long expires = mTencent.getExpiresIn();
            String openId = mTencent.getOpenId();

            if (!TextUtils.isEmpty(token) && expires > 0
                    && !TextUtils.isEmpty(openId)) {
                qqTokenInfo.setAccessToken(token);
                qqTokenInfo.setExpiresIn(expires);
                qqTokenInfo.setOpenid(openId);
            }
            HrtLogUtils.w("QQ token received, openid:" + qqTokenInfo.getOpenid());
            Result<QQTokenInfo> result = new Result<QQTokenInfo>();
            result.setCode("0");
            result.setMsg("QQ get token OK!");
            result.setData(qqTokenInfo);
            SendQQTokenResult(result);
            // QQ获取 用户信息
            if (isGetInfo) {
                getUserInfo(BaseApplication.M_INSTANCE);
            }
        }
    }
    /**
     * Convenience overload that always goes on to fetch the user profile after the token.
     */
    public static void login(final Context context) {
        login(context, true);
    }

    /**
     * QQ获取用户信息
     */
    public static void getUserInfo(Context context) {
        if (mTencent == null) {
            mTencent = getTencent(context);
        }
        if (mTencent != null && mTencent.isSessionValid()) {
            QQToken qqToken = mTencent.getQQToken();
            if (null != qqToken && qqToken.isSessionValid()) {
                UserInfo userInfo = new UserInfo(BaseApplication.M_INSTANCE, mTencent.getQQToken());

                userInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(final Object o) {
                        try {
                            JSONObject response = (JSONObject) o;
                            QQUserInfo qqLoginInfo  = new QQUserInfo();
                            // getString throws JSONException when a key is absent. A missing
                            // nickname, gender or figureurl_qq_2 therefore turns the whole lookup
                            // into a "-1" result.
                            qqLoginInfo.setNickName(response.getString("nickname"));
                            qqLoginInfo.setGender(response.getString("gender"));
                            qqLoginInfo.setnHeadIcon(response.getString("figureurl_qq_2"));
                            // The openid comes from the shared instance, not from the profile
                            // response.
                            qqLoginInfo.setOpenID(mTencent.getOpenId());
                            Result<QQUserInfo> result = new Result<QQUserInfo>();
                            result.setMsg("QQ getUserinfo ok");
                            result.setCode("0");
                            result.setData(qqLoginInfo);
                            SendQQUserResult(result);
                            HrtLogUtils.w("QQ getUserinfo Result:" + JSON.toJSONString(result));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Result result = new Result<String>();
                            result.setCode("-1");
                            result.setMsg("QQ getUserinfo error");
                            SendQQUserResult(result);
                        }
                    }
                    @Override
                    public void onError(UiError uiError) {
                        HrtLogUtils.w("onError:");

                        Result result = new Result<String>();
                        result.setCode("-1");
                        result.setMsg("QQ getUserinfo error");
                        SendQQUserResult(result);
                    }

                    @Override
                    public void onCancel() {
                        HrtLogUtils.w("onCancel");
                        Result result = new Result<String>();
                        result.setCode("1");
                        result.setMsg("QQ getUserinfo cancel");
                        SendQQUserResult(result);
                    }
                });
            }else{
                Result result = new Result<String>();
                result.setCode("-1");
                result.setMsg("QQ getUserinfo need token");
                SendQQUserResult(result);
            }
        } else {
            HrtLogUtils.w( "Error");
            // No usable session exists here. The failure is posted first, and then the instance is
            // logged out to drop any stale token.
            Result result = new Result<String>();
            result.setCode("-1");
            result.setMsg("QQ getUserinfo need token");
            SendQQUserResult(result);
            mTencent.logout(BaseApplication.M_INSTANCE);
        }
    }
    /**
     * User-info outcomes are posted as EVENT_QQ_GET_USERINFO, and token outcomes as
     * EVENT_QQ_GET_TOKEN. Subscribers tell them apart only by this code.
     */
    private static void SendQQUserResult(Result result) {
        LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_QQ_GET_USERINFO);
        event.setResult(result);
        // Only subscribers registered on the default EventBus instance receive this.
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
    private static void SendQQTokenResult(Result result) {
        LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_QQ_GET_TOKEN);
        event.setResult(result);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
