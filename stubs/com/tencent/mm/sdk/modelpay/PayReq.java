// Stand-in for the WeChat SDK class com.tencent.mm.sdk.modelpay.PayReq (old com.tencent.mm.sdk
// line); the real SDK is not served on Maven Central.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A payment request, command type 5; its fields are filled from the order JSON by name.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
