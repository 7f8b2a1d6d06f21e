/*
 * Builds a cart item count query for the logged-in member. Only the member id and token from
 * HrtConstants and the method name are sent. The address is the CART entry in mConfigCaches,
 * shared with AddGoodToCartRequest.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetCartNumRequest extends HrtBaseRequest {
	public GetCartNumRequest(){
		format = TaskEnum.ParamFormat.JSON_POST_NEW;
		requestMethod = TaskEnum.TaskRequestMothed.POST;
		buildParams();
	}

	@Override
	public String fetchUrl() {
		return HrtApplication.mConfigCaches.get(Enums.RequestMethod.CART.value);
	}

	@Override
	public String fetchMethodName() {
		return "fx.get.cart.num";
	}

	@Override
	protected void buildParams() {
		addParam("mId", HrtConstants.HRT_USERID);
		addParam("token", HrtConstants.HRT_TOKEN);
		addParam("method", "fx.get.cart.num");
	}
}
