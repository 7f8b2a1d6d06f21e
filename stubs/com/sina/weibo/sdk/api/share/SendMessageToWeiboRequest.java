// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
// the real SDK is not served on Maven Central.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/**
 * A share request.
 */
public class SendMessageToWeiboRequest {
    public String transaction;
    public WeiboMessage message;
}
