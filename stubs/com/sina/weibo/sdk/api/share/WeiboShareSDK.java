// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.api.share.WeiboShareSDK; the real SDK
// is not served on Maven Central.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public final class WeiboShareSDK {

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new NoClientWeiboShareAPI();
    }
}
