/*
 * Builds a store info query. The constructor stores the shop id, latitude and longitude, sets JSON
 * POST format, then calls buildParams. buildParams sends them with the "get.store.info" method
 * name to the shop detail address in mConfigCaches.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class StoreRequest extends HrtBaseRequest {
    private String shopId;
    private String storeLatitude;
    private String storeLongitude;

    /**
     * The arguments come in the order latitude then longitude, while buildParams adds longitude
     * first; the coordinates are kept as strings and sent as given.
     */
    public StoreRequest(String shopId, String storeLatitude, String storeLongitude) {
        this.shopId = shopId;
        this.storeLongitude = storeLongitude;
        this.storeLatitude = storeLatitude;
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.SHOP_DETAIL.value);
    }

    @Override
    public String fetchMethodName() {
        return "get.store.info";
    }

    @Override
    protected void buildParams() {
        addParam("shopId", shopId);
        addParam("storeLongitude", storeLongitude);
        addParam("storeLatitude", storeLatitude);
        addParam("method", "get.store.info");
    }
}
