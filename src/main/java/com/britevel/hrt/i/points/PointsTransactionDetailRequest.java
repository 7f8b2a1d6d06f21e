/*
 * Builds the open-API JSON POST for one page of a member's points transactions over the past year.
 * The constructor takes the token and paging values, picks the API id by version, then calls
 * prepareParams. prepareParams computes the date window at construction time and adds fixed
 * channel, system and merchant codes with a new transaction UUID.
 */
package com.britevel.hrt.i.points;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * @Description 获取积分交易详细信息接口
 */
public final class PointsTransactionDetailRequest extends BaseRequest {

    public String memberId;

    public int currentPage = 1;

    public int pageSize = 20;

    public String token;

    public PointsTransactionDetailRequest(String token, int currentPage, int pageSize) {
        this.bodyType = ContentType.JSON_POST_NEW;
        this.requestMethod = HttpMethod.POST;
        this.token = token;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.setApiId("hrt.MP.Point.queryPointsTransactionDetailList");
        if (AppConfig.isVersion2()) {
            this.setApiId("crt.pt.apps.EnquiryTransDetail");
        }
        prepareParams();
    }

    @Override
    public String getUrl() {
        HrtApplication.serverConfig.getCache(ApiAction.GET_POINT_DETAIL_LIST.value);
        return ServerConfig.openApiUrl;
    }

    @Override
    protected void prepareParams() {

        addParam("memberId", memberId);
        // One year is taken as 365 days. 24*365*60*60 is 31,536,000, which fits in an int, and
        // multiplying by 1000L makes the result the long 31,536,000,000 ms, avoiding int overflow.
        long lastYearTime = System.currentTimeMillis() - 24 * 365 * 60 * 60 * 1000L;
        addParam("beginDate", CommonUtils.dateFormat.format(lastYearTime));
        addParam("endDate", CommonUtils.getCurrentDateTime());
        addParam("token", token);
        addParam("channelId", "APP");
        addParam("currentPage", currentPage);
        addParam("pageSize", pageSize);
        addParam("sysId", "T0000001");
        addParam("merchantCode", "1999000000001");
        addParam("transactionUuid", CommonUtils.generateUuid());
    }
}
