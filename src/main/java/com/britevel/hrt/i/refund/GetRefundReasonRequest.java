/*
 * Builds a request for refund reasons, sent to the cached ORDER_DETAIL URL. It passes the caller's
 * isReceive and refundType strings through unchanged, alongside the token and method.
 */
package com.britevel.hrt.i.refund;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

/**
 * 获取退款原因列表
 */
public final class GetRefundReasonRequest extends BaseRequest {
    private String isReceive;
    private String refundType;
    /**
     * Both values must be set before prepareParams, which reads them during construction.
     */
    public GetRefundReasonRequest(String isReceive,String refundType){
        this.isReceive = isReceive;
        this.refundType = refundType;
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
        addParam("isReceive",isReceive);
        addParam("refundType",refundType);
        addParam("method","get.refund.reason");
    }

}
