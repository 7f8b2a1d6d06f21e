/*
 * Builds the POST request that fetches the card list for one merchant and the current member. The
 * constructor sets JSON POST format, reads the member id from HrtApplication and stores the
 * merchant code before calling buildParams. buildParams sends both values as merchantCode and
 * memberId to the shared open API URL.
 */
package com.britevel.hrt.request.cardparkage;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;

/**
 * 卡券请求
 */
public class GetCardListRequest extends HrtBaseRequest {

    public String merchantCode;
    public String mId;

    public GetCardListRequest(String merchantCode) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        mId = HrtApplication.getmId();
        this.merchantCode = merchantCode;
        setApiId("hrt.MP.Member.cardqueryCardInfo");
        buildParams();
    }

    @Override
    protected void buildParams() {
        addParam("merchantCode",merchantCode);
        addParam("memberId",mId);
    }


    @Override
    public String fetchUrl() {
        String finalUrl = ConfigCaches.openApiUrl;
        HrtLogUtils.w("GetCardListRequest URL=" +finalUrl);
        return finalUrl;
    }

}
