/*
 * Builds the POST request for a keyword goods search with a JSON body. Catalog, paging, sort and
 * price range fields come from SearchKeyInfo, along with the current login token. The URL and
 * method name are the same as SearchHotGoodsRequest's, so the server tells the two apart by their
 * parameters.
 */
package com.britevel.hrt.request.search;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.search.SearchKeyInfo;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 关键字搜索商品，参数全部取自 SearchKeyInfo。
 */
public final class SearchKeyRequest extends BaseRequest {

    private SearchKeyInfo info;

    public SearchKeyRequest(SearchKeyInfo info) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        // info must be set before prepareParams(), which reads every field of it.
        this.info = info;
        prepareParams();
    }

    @Override
    public String getUrl() {
        // Same cached URL as SearchHotGoodsRequest.
        return HrtApplication.serverConfig.getCache(ApiAction.GET_SEARCH_GOODS.value);
    }

    @Override
    protected void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("catalogId", info.catalogId);
        addParam("catalogLevel", info.catalogLevel);
        addParam("currentPage", info.currentPage);
        addParam("keyWords", info.keyWords);
        addParam("sort", info.sort);
        addParam("sortFiled", info.sortFiled);
        addParam("pageSize", info.pageSize);
        // Both price bounds are sent as given.
        addParam("maxSalePrice", info.maxSalePrice);
        addParam("minSalePrice", info.minSalePrice);
        // The attribute list goes as one JSON text value.
        addParam("searchAttrInputList", JSON.toJSONString(info.searchAttrInputList));
        addParam("method", getMethodName());
    }

    @Override
    public String getMethodName() {
        // Also sent as the "method" parameter.
        return "search.goods.list";
    }
}
