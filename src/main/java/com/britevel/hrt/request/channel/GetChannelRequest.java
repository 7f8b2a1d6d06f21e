/*
 * Builds a POST request for channel data identified by cmId, sent with the current session token
 * to the URL cached under GET_CHANNEL_DATA. The only constructor always supplies cmId, and
 * buildParams runs last so it sees that value.
 */
package com.britevel.hrt.request.channel;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class GetChannelRequest extends HrtBaseRequest {


    /**
     * The field initializer runs before the constructor body, so 2 holds only until the
     * constructor assigns the argument.
     */
    private int cmId = 2;

    /**
     * cmId replaces the default of 2 before buildParams sends it.
     */
    public GetChannelRequest(int cmId) {
        this.cmId = cmId;
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        buildParams();
    }


    @Override
    public String fetchMethodName() {
        return  "";
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.GET_CHANNEL_DATA.value);
    }

    @Override
    protected void buildParams() {
        // cmId is sent as its decimal string, so 2 becomes "2". The token is read when the
        // parameters are built, not when the request is sent.
        addParam("cmId",""+cmId);
        addParam("token", HrtApplication.getToken());
    }


}
