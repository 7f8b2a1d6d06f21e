/*
 * Confirms a payment after it completes. It sends the paid order number and the payment channel,
 * together with the member id and token, under the method "pay.confirm" to the address cached
 * under the order-detail key.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 支付成功后请求支付成功的接口
 *
 */
public class GetOrderPayDataRequest extends HrtBaseRequest {

    private String poId;//支付完成后获取的订单号
    private String type;//(BANK: 银联方式，WECHAT: 微信支付方式，ALIPAY: 支付宝方式)

    public GetOrderPayDataRequest(String orderId, String orderType) {
        poId = orderId;
        // The type is forwarded as given; a value outside BANK, WECHAT or ALIPAY is not rejected
        // here.
        type = orderType;
        setApiId("xx.xx.xxx");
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
        addParam("poId", poId); //订单号
        addParam("type", type); //(BANK: 银联方式，WECHAT: 微信支付方式，ALIPAY: 支付宝方式)
        addParam("method", "pay.confirm");
    }
}
