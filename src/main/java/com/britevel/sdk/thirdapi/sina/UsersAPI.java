/*
 * Subclass of WeiboUsersApi whose show simply delegates to requestUser, adding no behavior.
 */
package com.britevel.sdk.thirdapi.sina;

import android.content.Context;

import com.britevel.sdk.thirdapi.weibo.WeiboUsersApi;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * 旧版 SinaUtil 使用的微博用户接口，即 WeiboUsersApi，show 就是 requestUser。
 */
public class UsersAPI extends WeiboUsersApi {

    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
        super(context, appKey, token);
    }

    /**
     * The same uid and listener go to requestUser, so callers of either name get the same
     * users/show call.
     */
    public void show(long uid, RequestListener listener) {
        requestUser(uid, listener);
    }
}
