/*
 * Requests the full detail of one order. The constructor stores the order number and builds the
 * member id, token, order id and the method "get.order.detail.data", which are sent to the address
 * cached under the order-detail key.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 获取订单详情的api接口请求封装
 *
 */
public class GetOrderDetailRequest extends HrtBaseRequest {


    private String orderId;//订单号

    public GetOrderDetailRequest(String orderId) {
        this.orderId = orderId;
        setApiId("xx.xx.xxx");
        // Called last so that orderId is already set when buildParams reads it.
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        addParam("memberId", HrtConstants.HRT_USERID);
        addParam("token", HrtConstants.HRT_TOKEN);
        addParam("orderId", orderId);
        addParam("method", "get.order.detail.data");
    }
}
