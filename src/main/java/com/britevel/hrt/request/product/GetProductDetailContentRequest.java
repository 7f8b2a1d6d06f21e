/*
 * Builds a request for a goods item's description content. The constructor sets JSON POST format
 * and stores the goods id before buildParams sends it. It goes with the "get.goods.desc" method
 * name to the goods detail address from mConfigCaches.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetProductDetailContentRequest extends HrtBaseRequest {
    private String goodId;

    public GetProductDetailContentRequest(final String goodId) {

        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.goodId = goodId;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.GOOD_DETAIL.value);
    }

    @Override
    public String fetchMethodName() {
        return "get.goods.desc";
    }

    @Override
    protected void buildParams() {
        addParam("goodId", goodId);
        addParam("method", "get.goods.desc");
    }
}
