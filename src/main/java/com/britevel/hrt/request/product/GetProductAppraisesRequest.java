/*
 * Builds a request for a product's appraisals. It sends only productId, to a fixed address rather
 * than one read from mConfigCaches.
 */
package com.britevel.hrt.request.product;

import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
 * get评价
 */
public class GetProductAppraisesRequest extends HrtBaseRequest {
    private String productId;

    public GetProductAppraisesRequest(final String productId) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        // This second assignment replaces JSON_POST_NEW, so the parameters use the STRING format
        // while the method stays POST.
        format = TaskEnum.ParamFormat.STRING;
        this.productId = productId;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return "http://www.shop.example/appTemplate/serverHandlers/getAppraiseListByProductId.jsx";
    }

    @Override
    protected void buildParams() {
        addParam("productId", productId);
    }
}
