/*
 * Builds a JSON POST to the cart endpoint that adds a delivery address, copying member id,
 * district, detail, name, phones and postal code from an AddressInfo into request parameters.
 */
package com.britevel.hrt.request.cart;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 添加收货地址
 *
 */
public final class AddReceiveAddressRequest extends BaseRequest {
	AddressInfo address;

	/**
	 * The address must be stored before prepareParams runs, because the parameters are read from
	 * it during construction.
	 */
	public AddReceiveAddressRequest(AddressInfo address) {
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
		addParam("method", "add.receive.address");
		addParam("districtId", address.getDistrictId());
		addParam("mId", address.getmId());
		addParam("raDetail", address.getRaDetail());
		addParam("raMobilePhone", address.getRaMobilePhone());
		addParam("raName", address.getRaName());
		addParam("raPhone", address.getRaPhone());
		addParam("raPostCode", address.getRaPostCode());
	}
}
