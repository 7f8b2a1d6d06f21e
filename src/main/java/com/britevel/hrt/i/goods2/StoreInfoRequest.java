/*
 * Builds the JSON POST for one store's information, sending the shop id, the store's longitude and
 * latitude, and the method name to the cached shop-detail URL.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

/**
 * @Description 门店信息
 */
public final class StoreInfoRequest extends BaseRequest {

    private String shopId;
    private String storeLongitude;
    private String storeLatitude;

    /**
     * The arguments come latitude then longitude, the reverse of the field and parameter order.
     * Each is stored under its own name, so swapping the arguments at a call site would swap the
     * coordinates sent.
     */
    public StoreInfoRequest(String shopId, String storeLatitude, String storeLongitude) {
        this.shopId = shopId;
        this.storeLongitude = storeLongitude;
        this.storeLatitude = storeLatitude;

        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        prepareParams();
    }

    @Override
    public String getUrl() {
        String url = HrtApplication.serverConfig.getCache(ApiAction.SHOP_DETAIL.value);
        return url;
    }

    @Override
    protected void prepareParams() {
        addParam("shopId", shopId);
        addParam("storeLongitude", storeLongitude);
        addParam("storeLatitude", storeLatitude);
        addParam("method", StoreInfoRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "get.store.info";
    }
}
