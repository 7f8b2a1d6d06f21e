/*
 * Requests one shop's details: the constructor stores the shop ID, sets the API ID and builds the
 * token, method and shopId parameters; the URL comes from the config cache under SHOP_DETAIL.
 */
package com.britevel.hrt.request.shop;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 获取店铺详情
 **/
public class GetShopDetailRequest extends HrtBaseRequest
{

    /**店铺ID*/
    private String shopId;

    public GetShopDetailRequest (String shopId) {
        // Assigned before buildParams, which reads it.
        this.shopId = shopId;
        setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl () {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.SHOP_DETAIL.value);
    }

    @Override
    protected void buildParams () {
        addParam("token", HrtConstants.HRT_TOKEN);
        addParam("method", "get.shop.info");
        addParam("shopId", shopId);
    }

}
