/*
 * Builds a JSON POST to the cart endpoint that deletes one delivery address, identified by member
 * id and raId from an AddressInfo. The address is stored before prepareParams runs in the
 * constructor, since the parameters are read from it.
 */
package com.britevel.hrt.request.cart;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 删除收货地址
 * 
 */
public final class RemoveReceiveAddressRequest extends BaseRequest {

	AddressInfo address;

	public RemoveReceiveAddressRequest(AddressInfo address) {
		this.bodyType = ContentType.JSON_POST_NEW;
		this.requestMethod = HttpMethod.POST;
		this.address  = address;
		prepareParams();
	}

	@Override
	public final String getUrl() {
		return HrtApplication.serverConfig.getCache(ApiAction.CART.value);
	}

	@Override
	protected final void prepareParams() {
		addParam("method", "remove.receive.address");
		addParam("mId", address.getmId());
		addParam("raId", address.getRaId());
	}
}
