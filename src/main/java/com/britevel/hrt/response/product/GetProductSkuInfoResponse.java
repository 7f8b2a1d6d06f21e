/*
 * Holds a product's SKU data as a SkusInfoBean in the private data field, exposed by getData and
 * setData. parse logs the raw body and defers to the base parse.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.bean.product.SkusInfoBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class GetProductSkuInfoResponse extends HrtBaseResponse {
    private SkusInfoBean data;

    public SkusInfoBean getData() {
        return data;
    }

    @Override
    public ResponseCodes parse(String data) {
        Logger.debugHrtLog("GetProductSkuInfoResponse data:" + data);
        return super.parse(data);
    }

    public void setData(SkusInfoBean data) {
        this.data = data;
    }
}
