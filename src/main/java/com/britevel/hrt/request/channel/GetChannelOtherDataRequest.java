/*
 * Builds a POST request for goods data by goods ids, sent to the URL cached under the GOOD_DETAIL
 * key. The remote operation is named by the "method" parameter, since fetchMethodName returns an
 * empty string.
 */
package com.britevel.hrt.request.channel;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;

public class GetChannelOtherDataRequest extends HrtBaseRequest {

    private String goodsIds;

    public GetChannelOtherDataRequest(String goodsIds) {
        // goodsIds is assigned before buildParams, which reads it.
        this.goodsIds = goodsIds;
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
        // The URL is read from the config cache on each call, so the value logged and returned is
        // the one cached at that moment.
        HrtLogUtils.w("GOOD_DETAIL="+HrtApplication.mConfigCaches.get(Enums.RequestMethod.GOOD_DETAIL.value));
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.GOOD_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        addParam("method","get.goods.list");
        // goodsIds is passed as a single string; joining several ids into it is left to the
        // caller.
        addParam("goodsIds",goodsIds);
    }

}
