/*
 * Builds the POST request for a shop's goods list with a JSON body. The constructor stores the
 * shop id, filter, sort, page index and keyword, all as strings, and sends them with the login
 * token and the method name "get.shop.goods.list" to the URL cached under SHOP_GOODS.
 */
package com.britevel.hrt.request.shop;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * 获取店铺商品列表（店铺首页），值按店铺页传入的顺序：筛选、排序、页码、关键字。
 */
public final class ShopGoodsListRequest extends BaseRequest {

    /** 店铺ID */
    private String shopId;
    /** 筛选条件 */
    private String filter;
    /** 排序 */
    private String sort;
    /** 页码，从1开始 */
    private String pageIndex;
    /** 搜索关键字 */
    private String keyword;

    public ShopGoodsListRequest(String shopId, String filter, String sort, String pageIndex, String keyword) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.shopId = shopId;
        this.filter = filter;
        this.sort = sort;
        this.pageIndex = pageIndex;
        this.keyword = keyword;
        setApiId("xx.xx.xxx");
        // Runs last because it reads all five fields.
        prepareParams();
    }

    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.SHOP_GOODS.value);
    }

    @Override
    protected void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("method", "get.shop.goods.list");
        addParam("shopId", shopId);
        addParam("filter", filter);
        addParam("sort", sort);
        // The page index is sent as text, e.g. "1" for the first page.
        addParam("pageIndex", pageIndex);
        addParam("keyword", keyword);
    }
}
