/*
 * Builds the POST request for a catalog goods search with a JSON body. Every parameter comes from
 * the SearchHotGoodsInfo passed in, plus the current login token. The URL and method name are the
 * same as SearchKeyRequest's; only the parameters differ.
 */
package com.britevel.hrt.request.search;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.search.SearchHotGoodsInfo;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 按目录搜索商品（楼层“更多”、频道商品列表），参数取自 SearchHotGoodsInfo。
 */
public final class SearchHotGoodsRequest extends BaseRequest {

    private SearchHotGoodsInfo info;

    public SearchHotGoodsRequest(SearchHotGoodsInfo info) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        // info must be set before prepareParams(), which reads it.
        this.info = info;
        prepareParams();
    }

    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.GET_SEARCH_GOODS.value);
    }

    @Override
    protected void prepareParams() {
        // The token is read when the request is built.
        addParam("token", AppConfig.loginToken);
        addParam("catalogLevel", info.catalogLevel);
        // 目录id列表，作为JSON数组发送
        addParam("listCatalogId", info.listCatalogId);
        addParam("currentPage", info.currentPage);
        addParam("sort", info.sort);
        addParam("sortFiled", info.sortFiled);
        addParam("pageSize", info.pageSize);
        addParam("method", getMethodName());
    }

    @Override
    public String getMethodName() {
        // Also sent as the "method" parameter.
        return "search.goods.list";
    }
}
