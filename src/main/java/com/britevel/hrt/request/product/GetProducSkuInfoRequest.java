/*
 * Builds a lookup of one SKU for a goods item and a chosen spec string. It reuses the
 * "get.goods.product" method name and goods detail address that GetProductStandardRequest also
 * uses. The constructor stores the three values and sets JSON POST format before buildParams reads
 * them.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
 * 参数三个：
 * 	goodId	产品id
 * 	shopId	商家id
 * 	specStr	规格名称
 * 说明这个参数是根据属性选择出的固定的值
 */
public class GetProducSkuInfoRequest extends HrtBaseRequest {
    private String goodsId;
    private String pdtId;
    private String specStr;

    public GetProducSkuInfoRequest(String goodId, String pdtId, String specStr) {
        this.goodsId = goodId;
        this.pdtId = pdtId;
        this.specStr = specStr;
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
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
        // The value stored in pdtId is what goes out under the "shopId" key, since the
        // constructor's arguments arrive in the order goods, pdt, spec.
        addParam("shopId", pdtId);
        addParam("specStr", specStr);
        addParam("method", "get.goods.product");
    }
}
