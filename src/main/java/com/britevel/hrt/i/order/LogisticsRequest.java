/*
 * Asks for the logistics of one order through the get.order.logistics method, at the order-detail
 * URL from the server config cache. The parameters are built in the constructor.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class LogisticsRequest extends BaseRequest {
    private String orderId;

    public LogisticsRequest(String orderId) {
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
        // The order id is sent under the key oId, not orderId as in the other order requests.
        addParam("oId", orderId);
        addParam("token", AppConfig.loginToken);
        addParam("method", "get.order.logistics");
    }
}
