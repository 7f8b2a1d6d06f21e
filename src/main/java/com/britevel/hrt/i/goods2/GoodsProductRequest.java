/*
 * Builds the JSON POST that fetches a goods item's specifications for one shop, sending both ids
 * as strings with the method name to the cached goods-detail URL.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * @Description 获取商品的规格
 */
public final class GoodsProductRequest extends BaseRequest {

    private String goodId;
    private String shopId;

    /**
     * Both ids are strings here, while AddCartRequest takes shopId as an int; the constructor
     * stores them as given.
     */
    public GoodsProductRequest(String goodId, String shopId) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.goodId = goodId;
        this.shopId = shopId;
        prepareParams();
    }

    @Override
    public String getUrl() {
        String url = HrtApplication.serverConfig.getCache(ApiAction.GOOD_DETAIL.value);
        return url;
    }

    @Override
    protected void prepareParams() {
        addParam("goodId", goodId);
        addParam("shopId", shopId);
        addParam("method", GoodsProductRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "get.goods.product";
    }
}
