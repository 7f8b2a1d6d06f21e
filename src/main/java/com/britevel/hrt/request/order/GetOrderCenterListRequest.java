/*
 * Fetches one page of the personal-center order list, filtered by order status, for the user and
 * token held in HrtConstants. The constructor stores the filter and paging values and then builds
 * the parameters, and the method name "get.order.list" selects the operation at the order-detail
 * address.
 */
package com.britevel.hrt.request.order;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 获取个人中心的订单列表请求
 *
 */
public class GetOrderCenterListRequest extends HrtBaseRequest {

    private String oStatus;//订单状态[(0：可支付订单，1：所有订单)]
    /**
     * Paging values are kept as strings and sent as given, with no numeric or range check.
     */
    private String page;//页码
    private String pageSize;//每页条数

    public GetOrderCenterListRequest(String oStatus, String page, String pageSize) {
        this.oStatus = oStatus;
        this.page = page;
        this.pageSize = pageSize;
        setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        addParam("token", HrtConstants.HRT_TOKEN); //token
        addParam("mId", HrtConstants.HRT_USERID);
        addParam("oStatus", oStatus);
        addParam("page", page);
        addParam("pageSize", pageSize);
        addParam("method", "get.order.list");
    }
}
