/*
 * Builds a JSON POST to the cart endpoint asking for the default invoice details, sending only the
 * application token and the method name, filled in during construction.
 */
package com.britevel.hrt.request.cart;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 查询默认开票信息
 *
 */
public final class GetReceiptInfoRequest extends BaseRequest {
	public GetReceiptInfoRequest() {
		this.bodyType = ContentType.JSON_POST_NEW;
		this.requestMethod = HttpMethod.POST;
		prepareParams();
	}

	@Override
	public final String getUrl() {
		return HrtApplication.serverConfig.getCache(ApiAction.CART.value);
	}

	@Override
	protected final void prepareParams() {
		addParam("token", HrtApplication.getToken());
		addParam("method", "get.receipt.info");
	}
}
