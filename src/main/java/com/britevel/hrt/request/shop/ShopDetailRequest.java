/*
 * Builds the POST request for one shop's details with a JSON body. It sends the login token, the
 * method name "get.shop.info" and the shop id to the URL cached under SHOP_DETAIL.
 */
package com.britevel.hrt.request.shop;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 获取店铺详情
 */
public final class ShopDetailRequest extends BaseRequest {

    /** 店铺ID */
    private String shopId;

    public ShopDetailRequest(String shopId) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.shopId = shopId;
        setApiId("xx.xx.xxx");
        // Runs after shopId is assigned because it reads it.
        prepareParams();
    }

    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.SHOP_DETAIL.value);
    }

    @Override
    protected void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("method", "get.shop.info");
        addParam("shopId", shopId);
    }
}
