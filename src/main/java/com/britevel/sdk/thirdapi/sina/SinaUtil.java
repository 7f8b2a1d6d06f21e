/*
 * Wraps the Weibo SDK for sharing a web page and for signing in, and reports sign-in outcomes by
 * posting events on the default EventBus instead of returning values. getWeiboShareAPI lazily
 * creates one shared share API, and shareToSina reuses it. login builds a new SsoHandler on every
 * call and keeps it in a static field, which getSsoHandler exposes. AuthListener turns the
 * authorization outcome into events: a valid token is saved and posted as EVENT_SINA_GET_TOKEN
 * with code "0", then the user profile is requested and posted as EVENT_SINA_GET_USER with code
 * "0" or "-1". An error or a cancel posts EVENT_SINA_GET_TOKEN with code "-1".
 */
package com.britevel.sdk.thirdapi.sina;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.britevel.sdk.R;
import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.eventbus.LibBaseEvent;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.thirdapi.model.SineUserInfo;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.HrtToast;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.Utility;

import de.greenrobot.event.EventBus;

public class SinaUtil {

    /**
     * Comma-separated permissions that login passes to AuthInfo together with the app id and
     * redirect URL.
     */
    private final static String SCOPE = "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog";

    //授权回调地址
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";


    /**
     * Shared share API, created once with the application context and reused by every shareToSina
     * call.
     */
    private static IWeiboShareAPI mWeiboShareAPI;

    /**
     * Replaced on each login call, so getSsoHandler returns the handler of the most recent login.
     */
    private static SsoHandler mSsoHandler;

    public static SsoHandler getSsoHandler() {
        return mSsoHandler;
    }

    /**
     * When the Weibo app is not installed on the first creation, this shows a toast and returns
     * null, and callers treat null as "do nothing".
     */
    public static IWeiboShareAPI getWeiboShareAPI(Context context) {
        if (mWeiboShareAPI == null) {
            mWeiboShareAPI = WeiboShareSDK
                    .createWeiboAPI(context.getApplicationContext(),
                            LibConstants.SINA_APP_ID);
            if (!mWeiboShareAPI.isWeiboAppInstalled()) {
                HrtToast.makeText(context,
                        context.getString(R.string.share_install_wb_tips),
                        Toast.LENGTH_SHORT);
                return null;

            }
            // Registration is reached only after the install check passes.
            mWeiboShareAPI.registerApp();
        }
        return mWeiboShareAPI;
    }

    /**
     * Sends a single web-page message. When no share API can be obtained, it does nothing and
     * shows no error beyond the toast from getWeiboShareAPI.
     */
    public static void shareToSina(Activity activity, final ShareContent shareContent) {
        if (mWeiboShareAPI == null) {
            mWeiboShareAPI = getWeiboShareAPI(activity);
        }
        if (mWeiboShareAPI != null) {
            WeiboMessage weiboMessage = new WeiboMessage();
            weiboMessage.mediaObject = getWebpageObj(activity, shareContent);
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            // A time-based string serves as the request's transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            mWeiboShareAPI.sendRequest(activity, request);
        }
    }

    /**
     * The thumbnail is always the bundled wxshare image, whatever the content. defaultText reuses
     * the title, and identify gets a fresh GUID per share.
     */
    private static WebpageObject getWebpageObj(Activity context, ShareContent shareContent) {

        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareContent.title;
        mediaObject.description = shareContent.desc;
        // 设置 Bitmap 类型的图片到网页对象里
        Bitmap bitmap = BitmapFactory.decodeResource(context
                .getResources(), R.mipmap.wxshare);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = shareContent.link;
        mediaObject.defaultText = shareContent.title;
        return mediaObject;
    }


    /**
     * Authorization runs only when the Weibo app is present. Otherwise the user sees a toast and
     * no token event is posted.
     */
    public static void login(Activity activity) {
        // 创建授权认证信息
        AuthInfo authInfo = new AuthInfo(activity, LibConstants.SINA_APP_ID, REDIRECT_URL, SCOPE);
        mSsoHandler = new SsoHandler(activity, authInfo);
        if (mSsoHandler.isWeiboAppInstalled()) {
            mSsoHandler.authorize(new AuthListener());
        } else {
            HrtToast.makeText(activity,
                    activity.getString(R.string.share_install_wb_tips),
                    Toast.LENGTH_SHORT);
        }
    }


    //授权监听器
    private static class AuthListener implements WeiboAuthListener {

        /**
         * Handles a successful authorization callback by parsing the token out of the returned
         * Bundle.
         */
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            // A null or expired token is ignored: nothing is saved and no event is posted.
            if (accessToken != null && accessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(BaseApplication.M_INSTANCE, accessToken);

                // The token is already written through AccessTokenKeeper before this event goes
                // out, and the event carries the token object as its data.
                LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_SINA_GET_TOKEN);
                Result<Oauth2AccessToken> result = new Result<>();
                result.setCode("0");
                result.setMsg("get token OK");
                result.setData(accessToken);
                event.setResult(result);
                EventBus.getDefault().post(event);
                // The profile lookup is built from the application instance and the new token, and
                // its outcome arrives through the RequestListener below.
                UsersAPI mUsersAPI = new UsersAPI(BaseApplication.M_INSTANCE, LibConstants.SINA_APP_ID, accessToken);
                // Weibo returns the uid as a string, which is parsed to a long for the user
                // lookup.
                mUsersAPI.show(Long.parseLong(accessToken.getUid()), new RequestListener() {
                    @Override
                    public void onComplete(String response) {
                        // SineUserInfo.parse turns the raw response text into the user object sent
                        // with the event.
                        SineUserInfo sineUserInfo = SineUserInfo.parse(response);
                        LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_SINA_GET_USER);
                        Result<SineUserInfo> result = new Result();
                        result.setData(sineUserInfo);
                        result.setCode("0");
                        result.setMsg("get sina weibo user OK");
                        event.setResult(result);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        // The failure result carries only the exception message and no user data.
                        LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_SINA_GET_USER);
                        Result<SineUserInfo> result = new Result();
                        result.setCode("-1");
                        result.setMsg(e.getMessage());
                        event.setResult(result);
                        EventBus.getDefault().post(event);
                    }
                });
                // Logs the parsed uid after the profile request has been issued.
                HrtLogUtils.w("Long.parseLong(accessToken.getUid())" + Long.parseLong(accessToken.getUid()));

            }
        }

        /**
         * Authorization errors post the token event with code "-1" and the exception message, so
         * subscribers can tell failure from success by the code alone.
         */
        @Override
        public void onWeiboException(WeiboException e) {
            HrtLogUtils.w("onWeiboException" + e.getMessage());
            LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_SINA_GET_TOKEN);
            Result<String> result = new Result<>();
            result.setCode("-1");
            result.setMsg(e.getMessage());
            event.setResult(result);
            EventBus.getDefault().post(event);
        }

        /**
         * A user cancel is reported the same way as an error, with code "-1", and differs only by
         * the message "cancel".
         */
        @Override
        public void onCancel() {
            HrtLogUtils.w("onCancel");
            LibBaseEvent event = new LibBaseEvent(EventMessage.EVENT_SINA_GET_TOKEN);
            Result<String> result = new Result<>();
            result.setCode("-1");
            result.setMsg("cancel");
            event.setResult(result);
            EventBus.getDefault().post(event);
        }
    }


}
