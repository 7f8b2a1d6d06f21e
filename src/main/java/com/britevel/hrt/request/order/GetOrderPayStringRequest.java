/*
 * Requests the parameters needed to start payment for an order. Alongside the member id, token,
 * order id, pay channel and environment type, it adds a device id read through the supplied
 * Context. Its address comes from the order-pay key, and fetchMethodName returns the same name
 * that buildParams sends as the method parameter.
 */
package com.britevel.hrt.request.order;

import android.content.Context;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.utils.ToolBaseUtils;

/**
 * 获取订单支付信息的api请求封装
 *
 */
public class GetOrderPayStringRequest extends HrtBaseRequest {
    /**
     * Held only so that buildParams can read the device id, so it must be set before buildParams
     * runs.
     */
    private Context mContext;
    private String orderId;//订单号
    private String payType;//(BANK: 银联方式，WECHAT: 微信支付方式，ALIPAY: 支付宝方式)
    private String type;//（UAT 测试 PROD 正式）


    public GetOrderPayStringRequest(Context context, String oId, String pType, String orderType) {
        mContext = context;
        orderId = oId;
        payType = pType;
        type = orderType;
        setApiId("xx.xx.xxx");
        buildParams();
    }


    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_PAY.value);
    }

    @Override
    public String fetchMethodName() {
        // Matches the method parameter added in buildParams, so the two strings have to change
        // together.
        return "get.pay.req.param";
    }

    @Override
    protected void buildParams() {
        addParam("memberId", HrtConstants.HRT_USERID);
        addParam("token", HrtConstants.HRT_TOKEN);
        addParam("deviceNo", ToolBaseUtils.getDeviceId(mContext));
        addParam("orderId", orderId);
        addParam("payType", payType);
        addParam("type", type);
        addParam("method", "get.pay.req.param");
    }
}
