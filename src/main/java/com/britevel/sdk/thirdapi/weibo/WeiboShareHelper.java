/*
 * Handles Weibo sharing and login through the Sina Weibo SDK. getShareApi creates and registers
 * one IWeiboShareAPI and caches it in a static field, but only when the Weibo app is installed.
 * Otherwise it shows a toast and returns null, so the next call tries again. login builds an
 * SsoHandler, keeps it statically for getSsoHandler, and authorizes with WeiboAuthCallback.
 * shareWebpage sends the content's title, desc and link as a webpage message with a bundled
 * thumbnail.
 */
package com.britevel.sdk.thirdapi.weibo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.britevel.sdk.DrawableIds;
import com.britevel.sdk.StringRes;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.thirdapi.model.ShareContent;
import com.britevel.sdk.util.ToastUtils;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 新浪微博分享及登录相关
 */
public final class WeiboShareHelper {

    private static IWeiboShareAPI shareApi;
    private static SsoHandler ssoHandler;

    public static IWeiboShareAPI getShareApi(Context context) {
        if (shareApi == null) {
            IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(context.getApplicationContext(), AppConfig.weiboAppKey);
            // Checked before registering, so a missing app leaves shareApi null and nothing is
            // cached.
            if (!api.isWeiboAppInstalled()) {
                ToastUtils.showToastText(context, context.getString(StringRes.weiboNotInstalled));
                return null;
            }
            // Registration happens once, because later calls return the cached instance.
            api.registerApp();
            shareApi = api;
        }
        return shareApi;
    }

    public static SsoHandler getSsoHandler() {
        return ssoHandler;
    }

    public static void login(Activity activity) {
        AuthInfo authInfo = new AuthInfo(activity, AppConfig.weiboAppKey, "https://api.weibo.com/oauth2/default.html",
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog");
        // Replaced on every login, even when the Weibo app turns out to be missing.
        ssoHandler = new SsoHandler(activity, authInfo);
        if (ssoHandler.isWeiboAppInstalled()) {
            ssoHandler.authorize(new WeiboAuthCallback());
        } else {
            ToastUtils.showToastText(activity, activity.getString(StringRes.weiboNotInstalled));
        }

    }

    /**
     * 发送网页分享消息
     *
     * @param activity activity
     */
    public static void shareWebpage(Activity activity, ShareContent shareParams) {
        if (shareApi == null) {
            shareApi = getShareApi(activity);
        }
        // When the app is missing, getShareApi has already shown the toast, and nothing is sent.
        if (shareApi != null) {
            WeiboMessage weiboMessage = new WeiboMessage();

            WebpageObject webpageObject = new WebpageObject();
            webpageObject.identify = Utility.generateGUID();
            // shareParams must be non-null here, since its fields are read directly.
            webpageObject.title = shareParams.title;
            webpageObject.description = shareParams.desc;
            // The thumbnail always comes from a bundled drawable, not from shareParams.
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.shareThumb);
            webpageObject.setThumbImage(bitmap);
            webpageObject.actionUrl = shareParams.link;
            webpageObject.defaultText = shareParams.title;
            weiboMessage.mediaObject = webpageObject;
            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            // The current time in milliseconds serves as the transaction id of the request.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            shareApi.sendRequest(activity, request);
        }
    }

}
