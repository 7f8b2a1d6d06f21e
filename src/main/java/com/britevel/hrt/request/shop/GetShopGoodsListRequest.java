/*
 * Requests a page of a shop's goods: the constructor stores the shop, sort and paging values, sets
 * the API ID and builds the parameters, each sent as the string given; the URL comes from the
 * config cache under SHOP_GOODS.
 */
package com.britevel.hrt.request.shop;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 获取店铺商品列表
 **/
public class GetShopGoodsListRequest extends HrtBaseRequest
{

    /**店铺ID*/
    private String shopId;

    /**排序字段*/
    private String orderField;

    /**排序方式*/
    private String orderValue;

    /**页数*/
    private String page;

    /**每页条数*/
    private String pageSize;

    /**
     * All five arguments are Strings, so swapping two, such as page and pageSize, still compiles;
     * callers must keep this order.
     */
    public GetShopGoodsListRequest (String shopId, String orderField, String orderValue, String page, String pageSize) {
        this.shopId = shopId;
        this.orderField = orderField;
        this.orderValue = orderValue;
        this.page = page;
        this.pageSize = pageSize;
        setApiId("xx.xx.xxx");
        // Runs last so every field is already set.
        buildParams();
    }

    @Override
    public String fetchUrl () {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.SHOP_GOODS.value);
    }

    @Override
    protected void buildParams () {
        addParam("token", HrtConstants.HRT_TOKEN);
        addParam("method", "get.shop.goods.list");
        addParam("shopId", shopId);
        addParam("orderField", orderField);
        addParam("orderValue", orderValue);
        addParam("page", page);
        addParam("pageSize", pageSize);
    }

}
