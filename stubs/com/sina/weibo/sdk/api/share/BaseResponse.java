// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.api.share.BaseResponse; the real SDK
// is not served on Maven Central.
package com.sina.weibo.sdk.api.share;

/**
 * Weibo's answer to a share: errCode 0 done, 1 cancelled, 2 failed.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
    public String transaction;
}
