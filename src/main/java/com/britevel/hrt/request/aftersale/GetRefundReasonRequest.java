/*
 * Builds the request for the list of refund reasons under method get.refund.reason, sending the
 * isReceive and refundType values passed to the constructor to the ORDER_DETAIL config URL.
 */
package com.britevel.hrt.request.aftersale;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

public class GetRefundReasonRequest extends HrtBaseRequest {

    private String isReceive;
    private String refundType;

    public GetRefundReasonRequest(String isReceive, String refundType) {
        this.isReceive = isReceive;
        this.refundType = refundType;
        this.setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        // Here only the token identifies the caller. Unlike the other after-sale requests, no
        // memberId is sent.
        addParam("token",HrtConstants.HRT_TOKEN);
        addParam("isReceive",isReceive);
        addParam("refundType",refundType);
        addParam("method","get.refund.reason");
    }
}
