/*
 * Builds an add-to-cart call. The constructor copies the goods id, quantity, product id and shop
 * id, sets JSON POST format, then calls buildParams. buildParams reads those fields plus the
 * logged-in member id and token from HrtConstants. The same method name is returned by
 * fetchMethodName and sent as the "method" parameter.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class AddGoodToCartRequest extends HrtBaseRequest {
	private int gId;
	private int num;
	private String pdtId;
	private int shopId;

	public AddGoodToCartRequest(int gId, int num, String pdtId, int shopId) {
		this.gId = gId;
		this.num = num;
		this.pdtId = pdtId;
		this.shopId = shopId;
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
		return "fx.add.cart";
	}

	@Override
	protected void buildParams() {
		addParam("gId", gId);
		addParam("mId", HrtConstants.HRT_USERID);
		// num is sent as given, with no check for zero or negative quantities.
		addParam("num", num);
		addParam("pdtId", pdtId);
		addParam("shopId", shopId);
		addParam("token", HrtConstants.HRT_TOKEN);
		addParam("method", "fx.add.cart");
	}
}
