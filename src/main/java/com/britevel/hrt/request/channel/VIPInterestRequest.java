/*
 * Builds a POST request for the list of enjoy activities matching a name, sent to the
 * GET_VIP_INTEREST_LIST URL. The method name "get.lbs.enjoy.activity.list" appears both in
 * fetchMethodName and as a parameter. The constructor stores the name before buildParams reads it.
 */
package com.britevel.hrt.request.channel;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class VIPInterestRequest extends HrtBaseRequest {
    private String IseaName;

    public VIPInterestRequest(String IseaName){
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.IseaName = IseaName;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return  HrtApplication.mConfigCaches.get(Enums.RequestMethod.GET_VIP_INTEREST_LIST.value);
    }



    @Override
    public String fetchMethodName() {
        return "get.lbs.enjoy.activity.list";
    }



    @Override
    protected void buildParams() {
        // The field IseaName goes out under the key "lseaName"; the server sees only the key.
        addParam("lseaName",IseaName);
        addParam("method","get.lbs.enjoy.activity.list");

    }
}
