/*
 * Requests a page of the user's orders filtered by status, via get.order.list at the order-detail
 * URL. The constructor stores status, page and pageSize as strings and adds them right away
 * together with the login token.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class OrderListRequest extends BaseRequest {
    private String status;
    private String page;
    private String pageSize;

    public OrderListRequest(String status, String page, String pageSize) {
        this.status = status;
        this.page = page;
        this.pageSize = pageSize;
        setApiId("xx.xx.xxx");
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.ORDER_DETAIL.value);
    }

    @Override
    protected final void prepareParams() {
        addParam("token", AppConfig.loginToken);
        // The status filter is sent under the key oStatus.
        addParam("oStatus", status);
        addParam("page", page);
        addParam("pageSize", pageSize);
        addParam("method", "get.order.list");
    }
}
