/*
 * Builds the JSON POST for one goods item's description. The constructor stores the id and calls
 * prepareParams, which sends the id with the method name to the cached goods-detail URL.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * @Description 商品描述
 */
public final class GoodsDescRequest extends BaseRequest {

    private String goodId;

    public GoodsDescRequest(String goodId) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.goodId = goodId;
        prepareParams();
    }

    @Override
    public String getUrl() {
        String url = HrtApplication.serverConfig.getCache(ApiAction.GOOD_DETAIL.value);
        return url;
    }

    @Override
    protected void prepareParams() {
        // The key is goodId, not the gId used by the cart and purchase-count requests.
        addParam("goodId", goodId);
        addParam("method", GoodsDescRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "get.goods.desc";
    }
}
