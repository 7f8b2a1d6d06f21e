/*
 * Builds the request for one event's daily special-offer list by appending a fixed path to the
 * store base URL instead of reading the cached URL table.
 */
package com.britevel.hrt.i.goods2;

import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;

/**
 * @Description : 获取每日特惠列表请求
 */
public final class GetDailyOptimiListRequest extends BaseRequest {

    /**
     * The only constructor overwrites this default before prepareParams reads it.
     */
    public String eventId = "active_50001";

    public GetDailyOptimiListRequest(String eventId) {
        this.eventId = eventId;
        prepareParams();
    }

    @Override
    public String getUrl() {
        return ServerConfig.storeUrl + "Erpapi/AppPublic/index?";
    }

    @Override
    protected void prepareParams() {
        addParam("eventId", eventId);
        addParam("method", GetDailyOptimiListRequest.this.getMethodName());
    }

    @Override
    public String getMethodName() {
        return "get.Daily.Optimi.List";
    }

}
