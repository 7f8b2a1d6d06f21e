/*
 * Builds a request that saves the courier company and tracking number for one order. It is sent to
 * the cached ORDER_DETAIL URL and selected by the method parameter.
 */
package com.britevel.hrt.i.refund;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

/**
 * 订单物流保存
 */
public final class SaveLogisticsRequest extends BaseRequest {
    private String logicSn;
    private String logicCompany;
    private String orderId;
    /**
     * The argument order is order id, company, then tracking number. All three are sent as given,
     * under orId, logicCompany and logicSn.
     */
    public SaveLogisticsRequest(String orderId,String logicCompany,String logicSn){
        this.orderId = orderId;
        this.logicCompany = logicCompany;
        this.logicSn = logicSn;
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
        addParam("logicCompany",logicCompany);
        addParam("logicSn",logicSn);
        addParam("method","do.save.logic.info");
    }

}
