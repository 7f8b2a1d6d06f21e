/*
 * Builds a JSON POST to the cart endpoint that marks one delivery address as the member's default,
 * sending the member id and raId taken from an AddressInfo. Parameters are read from the address
 * in the constructor, right after it is stored.
 */
package com.britevel.hrt.request.cart;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 设置默认收货地址
 */
public final class SetDefaultAddressRequest extends BaseRequest {

	AddressInfo address;
	
	public SetDefaultAddressRequest(AddressInfo address) {
		this.bodyType = ContentType.JSON_POST_NEW;
		this.requestMethod = HttpMethod.POST;
		this.address = address;
		prepareParams();
	}

	@Override
	public final String getUrl() {
		return HrtApplication.serverConfig.getCache(ApiAction.CART.value);
	}

	@Override
	protected final void prepareParams() {
		addParam("method", "set.default.receive.address");
		addParam("mId", address.getmId());
		addParam("raId", address.getRaId());
	}
}
