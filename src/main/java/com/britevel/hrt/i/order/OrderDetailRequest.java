/*
 * Fetches the detail data of one order through get.order.detail.data, at the order-detail URL
 * taken from the server config cache. The token and order id are added in the constructor, so the
 * login token used is the one current at construction.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class OrderDetailRequest extends BaseRequest {

    private String orderId;

    public OrderDetailRequest(String orderId) {
        this.orderId = orderId;
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected final void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("orderId", orderId);
        addParam("method", "get.order.detail.data");
    }
}
