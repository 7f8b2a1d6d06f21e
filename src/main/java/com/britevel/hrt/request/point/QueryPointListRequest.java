/*
 * Builds a paged query of one member's points transactions over the past year. The constructor
 * stores the member, token, page and page size, sets JSON POST format, then calls buildParams.
 * buildParams reads those fields, so they must be assigned before the call. fetchUrl returns the
 * shared open API address.
 */
package com.britevel.hrt.request.point;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

import java.util.UUID;

/**
 * 我的积分列表
 *
 */
public class QueryPointListRequest extends HrtBaseRequest {

    public String mId;     // 会员id
    public String token;   // 用户登录的token
    public int page = 1;   // 第page页
    public int count = 20; // 每页个数


    public QueryPointListRequest(String mId, String token, int page, int count) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mId = mId;
        this.token = token;
        this.page = page;
        this.count = count;
        setApiId("hrt.MP.Point.queryPointsTransactionDetailList");
        buildParams();
    }

    @Override
    protected void buildParams() {
        addParam("memberId", mId);
        // 起始时间为当前时间往前推一年
        long beforeTimeMillis = System.currentTimeMillis() - (365 * 24 * 60 * 60 * 1000L);  // 365天
        String beforeTimeStr = ToolBaseUtils.dateFormate.format(beforeTimeMillis);
        HrtLogUtils.w("Start time =" + beforeTimeStr);
        addParam("beginDate", beforeTimeStr);
        addParam("endDate", ToolBaseUtils.formatDate());
        HrtLogUtils.w("ToolBaseUtils.formatDateTime() =" + ToolBaseUtils.formatDateTime());
        addParam("channelId", "APP");
        // page and count go out exactly as the caller passed them, with no range check, and
        // changing the fields after construction does not rebuild the parameters.
        addParam("currentPage", page);
        addParam("pageSize", count);
        addParam("sysId", "ANDROID");
        addParam("merchantCode", "1999000000001");
        long random = UUID.randomUUID().getMostSignificantBits();
        long sysTime = System.currentTimeMillis();
        // The high 64 bits of a random UUID plus the current time; long addition wraps on
        // overflow, so this id can come out negative.
        addParam("transactionUuid", random + sysTime);
    }

    @Override
    public String fetchUrl() {
        String url = HrtApplication.mConfigCaches.get(Enums.RequestMethod.GET_POINT_DETAIL_LIST.value);
        // The address looked up in mConfigCaches is overwritten here, so the returned URL comes
        // only from ConfigCaches.openApiUrl.
        url = ConfigCaches.openApiUrl;
        return url;
    }
}
