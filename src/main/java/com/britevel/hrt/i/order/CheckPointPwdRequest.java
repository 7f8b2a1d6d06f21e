/*
 * Sends order-payment check data to the common point-password check method, at the order-pay URL
 * taken from the server config cache. The parameters are built in the constructor, and requestData
 * is passed as an object.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class CheckPointPwdRequest extends BaseRequest {
    /**
     * code and errorMsg are only given null here, and no method in the class assigns them, so both
     * parameters go out as null.
     */
    private String code = null;
    private String errorMsg = null;
    private OrderPayCheckBean requestData;

    public CheckPointPwdRequest(OrderPayCheckBean requestData) {
        this.requestData = requestData;
        setApiId("crt.ec.public.getCommonCheckPointPwd");
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_PAY.value);
    }

    @Override
    protected final void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("code", code);
        addParam("errorMsg", errorMsg);
        addParam("requestData", requestData);
        addParam("method", "get.common.check.point.pwd");
    }

    @Override
    public final String getMethodName() {
        return "get.common.check.point.pwd";
    }
}
