/*
 * Builds a JSON POST for channel information by cmNo, addressed to a fixed path under
 * ServerConfig.storeUrl. The token is taken from HrtApplication at construction.
 */
package com.britevel.hrt.i.goods;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

public final class GetChannelInfoRequest extends BaseRequest {
    private String cmNo;
    public GetChannelInfoRequest(String cmNo){
        this.cmNo = cmNo;
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        prepareParams();
    }
    @Override
    public String getUrl() {
        // storeUrl is read on each call, so a later change to it affects requests that were
        // already built.
        return ServerConfig.storeUrl + "/Erpapi/ContentManagement/getChannelInfoByCmNo";
    }

    @Override
    protected void prepareParams() {
        addParam("cmNo",cmNo);
        addParam("token",HrtApplication.getToken());
    }
    @Override
    public String getMethodName() {
        return "";
    }
}
