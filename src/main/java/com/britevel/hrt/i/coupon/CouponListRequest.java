/*
 * Requests one page of the member's coupons filtered by type and status. The constructor takes the
 * token from HrtApplication.getToken into a field before prepareParams reads it, so the body
 * carries the token current at build time.
 */
package com.britevel.hrt.i.coupon;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

public final class CouponListRequest extends BaseRequest {
	public String token;
	public String couponType;
	public String couponStatus;
	public int page;
	public int pageSize;

	public CouponListRequest(String couponType, String couponStatus, int page, int pageSize) {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		this.token = HrtApplication.getToken();
		this.couponType = couponType;
		this.couponStatus = couponStatus;
		this.page = page;
		this.pageSize = pageSize;
		setApiId("crt.crtcp.coupon.appCouponList");

		if (AppConfig.isVersion2()) {
			setApiId("crt.cp.apps.appCouponList");
		}

		prepareParams();
	}

	@Override
	public String getUrl() {
		String url = ServerConfig.openApiUrl;

		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("appCouponType", couponType);// 优惠券类型
		addParam("couponStatusType", couponStatus);// 优惠券状态
		addParam("token", token);// 会员token
		// Paging goes out under the short keys p and ps, taken as given with no range check; e.g.
		// page 2 with pageSize 20 sends p=2, ps=20.
		addParam("p", page);
		addParam("ps", pageSize);
	}
}
