/*
 * Builds a JSON POST for one activity, given its lseaId plus a longitude and latitude. It is sent
 * to the URL cached under GET_VIP_INTEREST_LIST, with the method parameter naming the
 * single-activity operation.
 */
package com.britevel.hrt.i.goods;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.hrt.request.BaseRequest;

public final class GetVipInterestRequest extends BaseRequest {

    private String lsiLatitude;

    private String lsiLongitude;

    private String lseaId;

    /**
     * Longitude comes before latitude in this signature, while prepareParams adds latitude first,
     * so callers must follow the signature order.
     */
    public GetVipInterestRequest(String lseaId, String lsiLongitude, String lsiLatitude){
        this.lseaId = lseaId;
        this.lsiLongitude = lsiLongitude;
        this.lsiLatitude = lsiLatitude;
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
        addParam("lseaId",lseaId);
        addParam("lsiLatitude",lsiLatitude);
        addParam("lsiLongitude",lsiLongitude);
        addParam("method","get.lbs.enjoy.activity");
    }


    @Override
    public String getMethodName() {
        // This matches the method parameter added in prepareParams.
        return "get.lbs.enjoy.activity";
    }
}
