/*
 * Builds a request for the refund progress log of one order, sent to the cached ORDER_DETAIL URL
 * and selected by the method parameter. The token is read from the hrt AppConfig during
 * construction.
 */
package com.britevel.hrt.i.refund;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

/**
 * 获取退款流程列表
 */
public final class GetRefundLogRequest extends BaseRequest {
    private String orderId;
    public GetRefundLogRequest(String orderId){
        this.orderId = orderId;
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected void prepareParams() {
        addParam("token", AppConfig.loginToken);
        addParam("method","get.or.refund.log.list");
        addParam("orId",orderId);
    }

}
