// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseReq (old com.tencent.mm.sdk
// line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to WeChat.
 */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    /** Command type of the request, e.g. 1 for SendAuth, 2 for SendMessageToWX, 5 for PayReq. */
    public abstract int getType();
}
