/*
 * Asks for an order's delivery trace by order id. It sends the id with the current token and the
 * method name "get.order.logistics" to the address stored under the order-detail key.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 获取快递轨迹请求
 *
 */
public class GetLogisticsTraceRequest extends HrtBaseRequest {

    private String oId;//订单ID

    public GetLogisticsTraceRequest(String orderId) {
        oId = orderId;
        setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        addParam("oId", oId); //订单id
        // The token is read from HrtConstants when the constructor runs, not when the request is
        // sent.
        addParam("token", HrtConstants.HRT_TOKEN); //token
        addParam("method", "get.order.logistics");
    }
}
