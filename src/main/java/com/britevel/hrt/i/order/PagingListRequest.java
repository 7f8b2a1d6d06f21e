/*
 * Requests one page of a list through get.paging.list at the order-detail URL, passing page and
 * pageSize as strings along with the login token. All parameters are added in the constructor,
 * after both fields have been assigned.
 */
package com.britevel.hrt.i.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.request.BaseRequest;

public final class PagingListRequest extends BaseRequest {
    private String pageSize;
    private String page;

    public PagingListRequest(String page, String pageSize) {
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
        addParam("page", page);
        addParam("pageSize", pageSize);
        addParam("method", "get.paging.list");
    }
}
