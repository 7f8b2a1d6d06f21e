/*
 * Fetches payment-result details for an order through "get.payment.info". It sends the user id as
 * mId, the order id, the environment type and the token to the order-detail address. Unlike the
 * other order requests here, its constructor sets no api id before building the parameters.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 支付成功后请求支付成功的详情页面
 *
 */
public class GetOrderPaySuccRequest extends HrtBaseRequest {

    private String orderId;//订单号
    private String type;//（UAT 测试 PROD 正式）

    public GetOrderPaySuccRequest(String oId, String orderType) {
        orderId = oId;
        type = orderType;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    public String fetchMethodName() {
        // Same string as the method parameter in buildParams, so editing one alone makes them
        // differ.
        return "get.payment.info";
    }

    @Override
    protected void buildParams() {
        addParam("mId", HrtConstants.HRT_USERID);
        addParam("orderId", orderId);
        addParam("type", type);
        addParam("token", HrtConstants.HRT_TOKEN);
        addParam("method", "get.payment.info");
    }
}
