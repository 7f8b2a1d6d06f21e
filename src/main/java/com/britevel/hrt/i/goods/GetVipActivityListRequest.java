/*
 * Builds a JSON POST for an activity list filtered by name. It is sent to the URL cached under
 * GET_VIP_INTEREST_LIST, which GetVipInterestRequest also uses; the method value tells the two
 * apart.
 */
package com.britevel.hrt.i.goods;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.hrt.request.BaseRequest;

public final class GetVipActivityListRequest extends BaseRequest {

    private String activityName;

    public GetVipActivityListRequest(String activityName){
        this.activityName = activityName;
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        prepareParams();
    }
    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.GET_VIP_INTEREST_LIST.value);
    }

    @Override
    protected void prepareParams() {
        addParam("lseaName",activityName);
        addParam("method", "get.lbs.enjoy.activity.list");
    }

    @Override
    public String getMethodName() {
        // Returns the same string that prepareParams sends as the method parameter.
        return "get.lbs.enjoy.activity.list";
    }
}
