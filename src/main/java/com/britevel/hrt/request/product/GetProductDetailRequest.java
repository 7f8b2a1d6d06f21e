/*
 * Builds a goods detail query. The constructor stores g_id before calling buildParams, which sends
 * it under the "goodId" key alongside the method name that fetchMethodName also returns. The
 * address is the goods detail entry in mConfigCaches.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetProductDetailRequest extends HrtBaseRequest {
    private String g_id;

    public GetProductDetailRequest(final String g_id) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.g_id = g_id;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.GOOD_DETAIL.value);
    }

    @Override
    public String fetchMethodName() {
        return "get.goods.detail";
    }

    @Override
    protected void buildParams() {
        addParam("goodId", g_id);
        addParam("method", "get.goods.detail");
    }
}
