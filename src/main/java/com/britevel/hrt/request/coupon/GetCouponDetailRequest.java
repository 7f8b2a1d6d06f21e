/*
 * Builds the POST request that fetches one coupon's details for the current member from the shared
 * open API URL. The constructor reads the member id from HrtApplication and stores the coupon id
 * before buildParams sends both. setApiId is called first and selects the coupon detail operation.
 */
package com.britevel.hrt.request.coupon;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;

public class GetCouponDetailRequest extends HrtBaseRequest {

    public String couponId;
    public String mId;

    public GetCouponDetailRequest(String couponId) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        mId = HrtApplication.getmId();
        this.couponId = couponId;
        setApiId("crt.crtcp.coupon.appCouponDetail");
        buildParams();
    }

    @Override
    protected void buildParams() {
        addParam("couponId", couponId);
        addParam("memberId", mId);
    }

    @Override
    public String fetchUrl() {
        String finalUrl = ConfigCaches.openApiUrl;
        HrtLogUtils.w("GetCouponDetailRequest URL=" +finalUrl);
        return finalUrl;
    }
}
