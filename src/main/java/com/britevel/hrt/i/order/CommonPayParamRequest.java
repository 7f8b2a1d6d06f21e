/*
 * Fetches payment request parameters for an order and pay type by posting to the order-pay URL
 * from the server config cache. The constructor stores the inputs, including the Context, and
 * builds all parameters at once, including a device number derived from the application context.
 */
package com.britevel.hrt.i.order;

import android.content.Context;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.request.BaseRequest;

public final class CommonPayParamRequest extends BaseRequest {
    private String orderId;
    private String payType;
    private OrderPayCheckBean requestData;
    private String type;
    private Context context;

    public CommonPayParamRequest(Context context, String orderId, String payType, String type, OrderPayCheckBean requestData) {
        this.context = context;
        this.orderId = orderId;
        this.payType = payType;
        this.type = type;
        this.requestData = requestData;
        setApiId("crt.ec.public.getCommonPayReqParam");
        // Called after every field is set. prepareParams reads context, so a null Context throws
        // here.
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_PAY.value);
    }

    @Override
    protected final void prepareParams() {
        addParam("token", AppConfig.loginToken);
        // The device id is looked up from the application context rather than from the Context
        // that was passed in.
        addParam("deviceNo", AppNavigator.getDeviceId(context.getApplicationContext()));
        addParam("orderId", orderId);
        addParam("payType", payType);
        addParam("type", type);
        addParam("requestData", requestData);
        addParam("method", "get.common.pay.req.param");
    }

    @Override
    public final String getMethodName() {
        return "get.common.pay.req.param";
    }
}
