/*
 * Builds a POST request for the details of one enjoy activity, keyed by lseaId. It shares the
 * GET_VIP_INTEREST_LIST URL with VIPInterestRequest. The two differ only in the method name, which
 * fetchMethodName returns and which is also sent as the "method" parameter.
 */
package com.britevel.hrt.request.channel;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

public class VIPInterestDetailRequest extends HrtBaseRequest {

    private String lseaId;

    public VIPInterestDetailRequest(String lseaId){
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.lseaId = lseaId;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return  HrtApplication.mConfigCaches.get(Enums.RequestMethod.GET_VIP_INTEREST_LIST.value);
    }



    @Override
    public String fetchMethodName() {
        return "get.lbs.enjoy.activity";
    }



    @Override
    protected void buildParams() {
        addParam("lseaId",lseaId);
        // Keep this string equal to the value fetchMethodName returns, as both name the same
        // remote operation.
        addParam("method","get.lbs.enjoy.activity");
    }
}
