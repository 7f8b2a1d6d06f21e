/*
 * Reports a coupon status change to the open API with the coupon id, status and memo, plus a fresh
 * transactionUuid each time the request is built.
 */
package com.britevel.hrt.i.coupon;

import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

public final class CouponSyncRequest extends BaseRequest {
	private String cpid;
	private String status;
	private String memo;

	public CouponSyncRequest(String cpid, String status, String memo) {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		this.cpid = cpid;
		this.status = status;
		this.memo = memo;
		setApiId("crt.cp.public.syncCoupon");
		prepareParams();
	}

	@Override
	public String getUrl() {
		// Outside a release build the URL is the empty string; only release builds point at
		// ServerConfig.openApiUrl.
		String url = ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";

		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("cpid", cpid);
		addParam("status", status);
		addParam("memo", memo);
		addParam("transactionUuid", CommonUtils.generateUuid());
	}
}
