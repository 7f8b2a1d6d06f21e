/*
 * Builds a request for refund information on one order, sent to the cached ORDER_DETAIL URL and
 * selected by the method parameter. bodyType and requestMethod are left as BaseRequest sets them.
 */
package com.britevel.hrt.i.refund;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

/**
 * 获取申请信息
 */
public final class GetRefundInfoRequest extends BaseRequest {
    private String orderId;
    /**
     * orderId is stored before prepareParams, which reads it during construction.
     */
    public GetRefundInfoRequest(String orderId){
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
        addParam("orId",orderId);
        addParam("method","get.or.refund.info");
    }

}
