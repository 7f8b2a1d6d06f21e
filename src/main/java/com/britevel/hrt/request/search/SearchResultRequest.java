/*
 * Builds the goods search call from a SearchKeyInfo: the constructor switches the request to a
 * POST with JSON_POST_NEW formatting, stores the criteria, then calls buildParams, which copies
 * each criterion into a named parameter.
 */
package com.britevel.hrt.request.search;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.search.SearchKeyInfo;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class SearchResultRequest extends HrtBaseRequest
{

    private SearchKeyInfo info;

    public SearchResultRequest (SearchKeyInfo info) {
        this.format = TaskEnum.ParamFormat.JSON_POST_NEW;
        this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        // info must be set before buildParams runs, since every parameter reads it; a null info
        // fails with a NullPointerException there.
        this.info = info;
        buildParams();
    }

    @Override
    public String fetchUrl () {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.GET_SEARCH_GOODS.value);
    }

    @Override
    public String fetchMethodName () {
        return "search.goods.list";
    }

    @Override
    protected void buildParams () {
        addParam("catalogId", info. catalogId);
        addParam("catalogLevel", info. catalogLevel);
        addParam("currentPage", info. currentPage);
        addParam("keyWords", info. keyWords);
        addParam("sort", info. sort);
        addParam("sortFiled", info. sortFiled);
        addParam("pageSize", info. pageSize);
        addParam("maxSalePrice", info. maxSalePrice);
        addParam("minSalePrice", info. minSalePrice);
        // The attribute filter list is sent as one JSON string parameter rather than as separate
        // fields.
        String json = JSON.toJSONString(info.searchAttrInputList);
        addParam("searchAttrInputList", json);
        addParam("method", "search.goods.list");
    }

}
