/*
 * Confirms payment for the order identified by poId, passing a type string, through the
 * pay.confirm method at the order-detail URL from the server config cache. The token and the
 * parameters are added when the request is constructed.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class PaymentConfirmRequest extends BaseRequest {
    private String poId;
    private String type;

    public PaymentConfirmRequest(String poId, String type) {
        this.poId = poId;
        this.type = type;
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
        addParam("poId", poId);
        addParam("type", type);
        addParam("method", "pay.confirm");
    }
}
