// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.api.WeiboMessage; the real SDK is not
// served on Maven Central.
package com.sina.weibo.sdk.api;

/**
 * The message of a Weibo share.
 */
public final class WeiboMessage {
    public WebpageObject mediaObject;

    public WeiboMessage() {
    }
}
