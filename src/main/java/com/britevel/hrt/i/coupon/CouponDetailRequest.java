/*
 * Fetches one coupon's detail from the open API: the coupon id passed in and the SDK login token
 * form the body, and the API id depends on AppConfig.isVersion2.
 */
package com.britevel.hrt.i.coupon;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 优惠券详情
 */
public final class CouponDetailRequest extends BaseRequest {
	public String couponId;

	public CouponDetailRequest(String couponId) {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		this.couponId = couponId;
		setApiId("crt.crtcp.coupon.appCouponDetail");

		if (AppConfig.isVersion2()) {
			setApiId("crt.cp.apps.appCouponDetail");
		}

		// prepareParams runs last so that couponId is already assigned when it is read.
		prepareParams();
	}

	@Override
	public String getUrl() {
		String url = ServerConfig.openApiUrl;

		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("couponId", couponId);
		addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
	}
}
