// Stand-in for the Sina Weibo SDK interface com.sina.weibo.sdk.api.share.IWeiboHandler; the real
// SDK is not served on Maven Central.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    /** Receives Weibo's answer to a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
