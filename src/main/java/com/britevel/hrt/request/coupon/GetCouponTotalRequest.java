/*
 * Builds the POST request that asks for the current member's coupon count from the shared open API
 * URL. Here buildParams runs before setApiId; it needs only mId, which is set just above it.
 */
package com.britevel.hrt.request.coupon;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;

public class GetCouponTotalRequest extends HrtBaseRequest {

    public String mId;
    public GetCouponTotalRequest() {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        mId = HrtApplication.getmId();
        buildParams();
        setApiId("crt.crtcp.coupon.appCouponCount");
    }

    @Override
    protected void buildParams() {
        addParam("memberId",mId);
    }

    @Override
    public String fetchUrl() {
        String finalUrl = ConfigCaches.openApiUrl;
        HrtLogUtils.w("GetCouponDetailRequest URL=" +finalUrl);
        return finalUrl;
    }
}
