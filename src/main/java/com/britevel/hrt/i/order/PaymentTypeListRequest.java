/*
 * Lists all payment types through get.all.payment.type.list.new, at the order-pay URL from the
 * server config cache. It takes no input: the constructor adds only the login token and the method
 * name, and getMethodName returns that same method name.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class PaymentTypeListRequest extends BaseRequest {
    public PaymentTypeListRequest() {
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_PAY.value);
    }

    @Override
    protected final void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("method", "get.all.payment.type.list.new");
    }

    @Override
    public final String getMethodName() {
        return "get.all.payment.type.list.new";
    }
}
