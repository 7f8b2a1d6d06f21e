/*
 * Builds a JSON POST for channel data by cmId, sent to the URL cached under GET_CHANNEL_DATA. It
 * sets no API id and reports an empty method name.
 */
package com.britevel.hrt.i.goods;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.hrt.request.BaseRequest;

public final class GetChannelDataRequest extends BaseRequest {
    private String cmId;
    public GetChannelDataRequest(String cmId){
        this.cmId = cmId;
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        prepareParams();
    }
    @Override
    public String getUrl() {
        return HrtApplication.serverConfig.getCache(ApiAction.GET_CHANNEL_DATA.value);
    }

    @Override
    protected void prepareParams() {
        addParam("cmId",cmId);
        // HrtApplication.getToken() is called once here, during construction.
        addParam("token",HrtApplication.getToken());
    }
    @Override
    public String getMethodName() {
        return "";
    }
}
