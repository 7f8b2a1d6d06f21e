/*
 * Lists every available payment type. It takes no input and sends only the current token and the
 * method name to the address cached under the order-pay key.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 获取支付方式的接口请求
 *
 */
public class GetOrderPayTypeRequest extends HrtBaseRequest {

    public GetOrderPayTypeRequest() {
        setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_PAY.value);
    }

    @Override
    public String fetchMethodName() {
        // Repeats the method parameter added in buildParams, so the two must change together.
        return "get.all.payment.type.list";
    }

    @Override
    protected void buildParams() {
        addParam("token", HrtConstants.HRT_TOKEN);
        addParam("method", "get.all.payment.type.list");
    }
}
