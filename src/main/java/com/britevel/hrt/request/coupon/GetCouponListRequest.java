/*
 * Builds a paged POST request for the current member's coupons, filtered by an app coupon type and
 * a coupon status type. The constructor copies the member id and token from HrtApplication when
 * the request is created and stores the filters and paging values. It then sets the api id and
 * calls buildParams last, so every field that is sent is already assigned.
 */
package com.britevel.hrt.request.coupon;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;

public class GetCouponListRequest extends HrtBaseRequest {


    public String mId;
    public String token;
    public String appCouponType;
    public String couponStatusType;
    public int page;
    public int count;



    /**
     * 根据 type 类型获取对应的 couponList
     */
    public GetCouponListRequest(String appCouponType,String couponStatusType,int page,int count) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        mId = HrtApplication.getmId();
        token = HrtApplication.getToken();
        this.appCouponType = appCouponType;
        this.couponStatusType = couponStatusType;
        this.page = page;
        this.count = count;
        setApiId("crt.crtcp.coupon.appCouponList");
        buildParams();
    }

    @Override
    protected void buildParams() {
        addParam("appCouponType", appCouponType);
        addParam("couponStatusType", couponStatusType);
        addParam("memberId", mId);
        // page and count go out as ints under the short keys "p" and "ps". No range check is made,
        // so zero or negative values reach the server as given.
        addParam("p", page);
        addParam("ps", count);
    }

    @Override
    public String fetchUrl() {
        String finalUrl = ConfigCaches.openApiUrl;
        HrtLogUtils.w("GetCouponListRequest URL=" +finalUrl);
        return finalUrl;
    }
}
