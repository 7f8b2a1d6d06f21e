/*
 * Builds the JSON POST for one goods item's detail record, sent as goodId plus the method name to
 * the cached goods-detail URL. It matches GoodsDescRequest except for the method value.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * @Description 商品详情
 */
public final class GoodsDetailRequest extends BaseRequest {

    private String goodId;

    public GoodsDetailRequest(String goodId) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        // The id is stored before prepareParams runs; moving that call above this line would send
        // a null goodId.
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
        addParam("goodId", goodId);
        addParam("method", GoodsDetailRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "get.goods.detail";
    }
}
