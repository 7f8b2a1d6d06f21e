/*
 * Builds the JSON POST for the goods category list. It takes no arguments and sends only the
 * method name. It shares the cached goods-detail URL with the description, detail and product
 * requests, and the method value selects the operation.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * @Description : 商品分类
 */
public final class GetGoodsCategoriesRequest extends BaseRequest {

    public GetGoodsCategoriesRequest() {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        prepareParams();
    }

    @Override
    public String getUrl() {
        String url = HrtApplication.serverConfig.getCache(ApiAction.GOOD_DETAIL.value);
        return url;
    }

    @Override
    protected void prepareParams() {
        addParam("method", GetGoodsCategoriesRequest.this.getMethodName());
    }
    @Override
    public String getMethodName() {
        return "get.goods.categories";
    }
}
