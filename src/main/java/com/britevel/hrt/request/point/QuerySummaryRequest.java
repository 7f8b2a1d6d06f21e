/*
 * Builds a query for one member's points account summary. The constructor sets JSON POST format
 * and stores the member fields before buildParams reads mId. fetchUrl sends the request to the
 * shared open API address.
 */
package com.britevel.hrt.request.point;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.ToolBaseUtils;

/**
 * 我的积分
 *
 */
public class QuerySummaryRequest extends HrtBaseRequest {
    public String mId;     // 会员id
    public String token;   // 用户登录的token


    public QuerySummaryRequest(String mId, String token) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mId = mId;
        this.token = token;
        setApiId("hrt.MP.Point.queryPointsAccount");
        buildParams();
    }

    @Override
    protected void buildParams() {
        addParam("memberId", mId);
        addParam("pointsType", "100000");
        addParam("channelId", "APP");
        addParam("sysId", "ANDROID");
        addParam("transactionUuid", ToolBaseUtils.createSeq());
    }

    @Override
    public String fetchUrl() {
        String url = HrtApplication.mConfigCaches.get(Enums.RequestMethod.GET_POINT_SUMMARY.value);
        // The mConfigCaches lookup above is overwritten, so only ConfigCaches.openApiUrl is
        // returned.
        url = ConfigCaches.openApiUrl;
        return url;
    }
}
