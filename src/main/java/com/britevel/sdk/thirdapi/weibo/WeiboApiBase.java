/*
 * Base for Weibo open-API wrappers. It keeps the context, app key and access token. sendRequest
 * adds the token to the caller's parameters and runs the call asynchronously, and the result
 * reaches the given RequestListener.
 */
package com.britevel.sdk.thirdapi.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 微博API的基类
 */
public abstract class WeiboApiBase {
    private static final String TAG = WeiboApiBase.class.getName();

    // APP_KEY
    protected String appKey;
    // Token信息
    protected Oauth2AccessToken accessToken;
    // 当前Context
    protected Context context;

    /**
     * 构造函数
     *
     * @param context 当前的Context
     * @param appKey  应用的appKey
     * @param token   Token信息
     */
    public WeiboApiBase(Context context, String appKey, Oauth2AccessToken token) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = token;
    }

    /**
     * 请求数据
     *
     * @param url             请求的URL地址
     * @param params          请求的Http参数
     * @param httpMethod      Http请求方法
     * @param requestListener 异步请求回调接口
     */
    protected final void sendRequest(String url, WeiboParameters params, String httpMethod, RequestListener requestListener) {
        // On a missing token, url, method or listener, it only logs and returns, so the listener
        // never hears of the failure. params is not checked and must be non-null.
        if (null == accessToken
                || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(httpMethod)
                || null == requestListener) {
            LogUtil.e(TAG, "Argument error!");
            return;
        }

        // Writes the token into the caller's params object itself, so that object carries
        // access_token after this call.
        params.put("access_token", accessToken.getToken());

        new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, requestListener);
    }
}
