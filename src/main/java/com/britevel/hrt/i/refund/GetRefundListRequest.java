/*
 * Builds a paged request for the user's refund list, sent to the cached ORDER_DETAIL URL and
 * selected by the method parameter.
 */
package com.britevel.hrt.i.refund;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

/**
 * 获取退款商品列表
 */
public final class GetRefundListRequest extends BaseRequest {
    private String pageSize;
    private String page;
    /**
     * page and pageSize are strings passed through as given, with no parsing or range check.
     */
    public GetRefundListRequest(String page,String pageSize){
        this.page = page;
        this.pageSize = pageSize;
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected void prepareParams() {
        // AppConfig.loginToken is read here, when the request is built, not when it is sent.
        addParam("token", AppConfig.loginToken);
        addParam("method","get.user.or.refund.info.list");
        addParam("page",page);
        addParam("pageSize",pageSize);
    }

}
