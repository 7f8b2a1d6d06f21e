/*
 * Handles the outcome of Weibo SSO authorization. With a valid token, it saves the uid, token and
 * expiry to the com_weibo_sdk_android preferences. It then posts EVENT_SINA_GET_TOKEN with code
 * "0" and the token as data, and requests the user's profile. WeiboUserInfoCallback reports that
 * profile as EVENT_SINA_GET_USER.
 */
package com.britevel.sdk.thirdapi.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.util.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import org.greenrobot.eventbus.EventBus;

final class WeiboAuthCallback implements WeiboAuthListener {

    @Override
    public final void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // A null or invalid token leaves this method silently: no event is posted, so subscribers
        // waiting for EVENT_SINA_GET_TOKEN receive nothing.
        if (accessToken != null && accessToken.isSessionValid()) {
            // 保存Token信息
            Context context = BaseApplication.appContext;
            // If appContext is null, the token is not saved, but the success event and user
            // request still go ahead.
            if (context != null && accessToken != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND).edit();
                editor.putString("uid", accessToken.getUid());
                editor.putString("access_token", accessToken.getToken());
                editor.putLong("expires_in", accessToken.getExpiresTime());
                // apply writes to disk in the background, so the stored values may not be on disk
                // yet when the event below is handled.
                editor.apply();
            }
            // 微博授权结果
            EventMessage event = new EventMessage(EventMessage.EVENT_SINA_GET_TOKEN);
            Result result = new Result();
            result.code = "0";
            result.msg = "get token OK";
            result.setData(accessToken);
            event.setResult(result);
            EventBus.getDefault().post(event);
            // Uses appContext and the configured app key, not a context from the caller.
            WeiboUsersApi usersAPI = new WeiboUsersApi(BaseApplication.appContext, AppConfig.weiboAppKey, accessToken);
            // The uid must be numeric: parseLong throws here, after EVENT_SINA_GET_TOKEN has already been
            // posted.
            long uid = Long.parseLong(accessToken.getUid());
            usersAPI.requestUser(uid, new WeiboUserInfoCallback(this));
            Logger.debug("Long.parseLong(accessToken.getUid())" + uid);
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        Logger.debug("onWeiboException" + e.getMessage());
        // Errors and cancel both post EVENT_SINA_GET_TOKEN with code "-1"; only msg tells them apart.
        EventMessage event = new EventMessage(EventMessage.EVENT_SINA_GET_TOKEN);
        Result result = new Result();
        result.code = "-1";
        result.msg = e.getMessage();
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

    @Override
    public final void onCancel() {
        Logger.debug("onCancel");
        EventMessage event = new EventMessage(EventMessage.EVENT_SINA_GET_TOKEN);
        Result result = new Result();
        result.code = "-1";
        result.msg = "cancel";
        event.setResult(result);
        EventBus.getDefault().post(event);
    }

}
