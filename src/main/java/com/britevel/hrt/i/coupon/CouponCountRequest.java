/*
 * Asks the open API for the number of coupons held by the logged-in member, sending only the SDK
 * login token.
 */
package com.britevel.hrt.i.coupon;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

public final class CouponCountRequest extends BaseRequest {

	public CouponCountRequest() {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		prepareParams();
		setApiId("crt.crtcp.coupon.appCouponCount");

		// The version 2 check runs after the first setApiId, so on version 2 its id replaces the
		// first one.
		if (AppConfig.isVersion2()) {
			setApiId("crt.cp.apps.appCouponCount");
		}
	}

	@Override
	public String getUrl() {
		String url = ServerConfig.openApiUrl;

		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("token", com.britevel.sdk.config.AppConfig.loginToken);// 会员token
	}
}
