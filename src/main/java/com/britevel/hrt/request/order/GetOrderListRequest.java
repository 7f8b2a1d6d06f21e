/*
 * Fetches a page of the member's orders using "get.paging.list". Unlike the personal-center list,
 * it sends memberId instead of mId and has no status filter.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 获取订单列表的api接口请求封装
 *
 */
public class GetOrderListRequest extends HrtBaseRequest {

    private String page;//页码
    private String pageSize;//页面大小

    public GetOrderListRequest(String page, String pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        setApiId("xx.xx.xxx");
        // The page values are sent as the given strings with no check that they are numeric or
        // positive, and buildParams must run after they are stored.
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
        addParam("page", page);
        addParam("pageSize", pageSize);
        addParam("method", "get.paging.list");
    }
}
