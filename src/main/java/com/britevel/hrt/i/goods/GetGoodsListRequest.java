/*
 * Builds a JSON POST for a list of goods, sent to the URL cached under GOOD_DETAIL, with the
 * method parameter selecting the list operation.
 */
package com.britevel.hrt.i.goods;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.Logger;

public final class GetGoodsListRequest extends BaseRequest {
    private String goodsIds;
    public GetGoodsListRequest(String goodsIds){
        this.goodsIds = goodsIds;
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        prepareParams();
    }
    @Override
    public String getUrl() {
        // The cache is looked up twice, once for the log line and once for the return value.
        Logger.debugHrtLog("GOOD_DETAIL=" + HrtApplication.serverConfig.getCache(ApiAction.GOOD_DETAIL.value));
        return HrtApplication.serverConfig.getCache(ApiAction.GOOD_DETAIL.value);
    }

    @Override
    protected void prepareParams() {
        addParam("method", "get.goods.list");
        addParam("goodsIds", goodsIds);
        // AppConfig here is the hrt config class, and its token is read once during construction.
        addParam("token", AppConfig.loginToken);
    }
    @Override
    public String getMethodName() {
        return "";
    }
}
