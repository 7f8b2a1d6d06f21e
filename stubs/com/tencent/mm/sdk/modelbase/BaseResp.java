// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelbase.BaseResp (old
// com.tencent.mm.sdk line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.modelbase;

/**
 * The answer WeChat gives to a request.
 */
public abstract class BaseResp {

    /** Result codes carried in errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    /** Command type of the request this answers, the same numbers as BaseReq.getType(). */
    public abstract int getType();
}
