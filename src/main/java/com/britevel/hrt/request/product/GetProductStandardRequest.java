/*
 * Builds a query for a goods item's products within one shop. It uses the same method name and
 * goods detail address as GetProducSkuInfoRequest, but without a spec string. The constructor
 * stores both ids before buildParams runs, because buildParams reads them from the fields.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetProductStandardRequest extends HrtBaseRequest {
    private String goodsId;
    private String shopId;

    public GetProductStandardRequest(final String goodId, final String shopId) {

        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.goodsId = goodId;
        this.shopId = shopId;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.GOOD_DETAIL.value);

    }

    @Override
    public String fetchMethodName() {
        return "get.goods.product";
    }

    @Override
    protected void buildParams() {
        addParam("goodId", goodsId);
        addParam("shopId", shopId);
        addParam("method", "get.goods.product");
    }
}
