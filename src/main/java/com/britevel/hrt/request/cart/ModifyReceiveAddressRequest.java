/*
 * Builds a JSON POST to the cart endpoint that updates an existing delivery address identified by
 * raId, including its default flag, from an AddressInfo; parameters are read during construction
 * after the address is stored.
 */
package com.britevel.hrt.request.cart;

import android.text.TextUtils;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 修改收货地址
 */
public final class ModifyReceiveAddressRequest extends BaseRequest {

	AddressInfo address;

	public ModifyReceiveAddressRequest(AddressInfo address) {
		this.bodyType = ContentType.JSON_POST_NEW;
		this.requestMethod = HttpMethod.POST;
		this.address= address;
		prepareParams();
	}

	@Override
	public final String getUrl() {
		return HrtApplication.serverConfig.getCache(ApiAction.CART.value);
	}

	@Override
	protected final void prepareParams() {
		// This request sends AppConfig.loginToken as its token and does not send mId.
		addParam("token", AppConfig.loginToken);
		addParam("method", "modify.receive.address");
		addParam("districtId", address.getDistrictId());
		addParam("raDetail", address.getRaDetail());
		addParam("raId",address.getRaId());
		addParam("raName", address.getRaName());
		// TextUtils.isEmpty treats null and "" alike, so a blank mobile number is left out instead
		// of sent; the other fields are passed to addParam unconditionally.
		if (!TextUtils.isEmpty(address.getRaMobilePhone())) {
			addParam("raMobilePhone", address.getRaMobilePhone());
		}
		addParam("raPhone", address.getRaPhone());
		addParam("raPostCode", address.getRaPostCode());
		addParam("raIsDefault", address.getRaIsDefault());
	}
}
