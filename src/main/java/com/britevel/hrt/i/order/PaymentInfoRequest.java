/*
 * Fetches payment information for an order and type via get.payment.info at the order-detail URL,
 * and getMethodName reports the same name. The constructor stores the order id and type, then adds
 * them together with the login token.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class PaymentInfoRequest extends BaseRequest {
    private String orderId;
    private String type;

    public PaymentInfoRequest(String orderId, String type) {
        this.orderId = orderId;
        this.type = type;
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected final void prepareParams() {
        addParam("orderId", orderId);
        addParam("type", type);
        addParam("token", AppConfig.loginToken);
        addParam("method", "get.payment.info");
    }

    @Override
    public final String getMethodName() {
        return "get.payment.info";
    }
}
