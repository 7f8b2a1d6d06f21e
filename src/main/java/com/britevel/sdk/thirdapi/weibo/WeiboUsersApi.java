/*
 * Builds a users/show request for one uid and sends it through the base class's sendRequest as a
 * GET.
 */
package com.britevel.sdk.thirdapi.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 微博用户接口：按 uid 读取用户信息（users/show），结果交给 RequestListener。
 */
public class WeiboUsersApi extends WeiboApiBase {

    private static final String API_SERVER = "https://api.weibo.com/2";
    /**
     * Resolves to the users endpoint root; requestUser appends /show.json.
     */
    private static final String SERVER_URL_PRIX = API_SERVER + "/users";

    public WeiboUsersApi(Context context, String appKey, Oauth2AccessToken token) {
        super(context, appKey, token);
    }

    /**
     * 根据用户ID获取用户信息
     *
     * @param uid      需要查询的用户ID
     * @param listener 异步请求回调接口
     */
    public void requestUser(long uid, RequestListener listener) {
        // The parameters start from appKey and get the uid added, then go to the full show.json
        // URL.
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("uid", uid);
        sendRequest(SERVER_URL_PRIX + "/show.json", params, "GET", listener);
    }
}
