/*
 * Builds the POST request that queries the current member's card application records through the
 * shared open API URL. The constructor fixes JSON POST format and method, reads the member id from
 * HrtApplication, sets the api id, and only then calls buildParams, which needs mId to be assigned
 * already. Each instance gets a fresh transaction sequence from ToolBaseUtils.createSeq.
 */
package com.britevel.hrt.request.cardparkage;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

public class CardApplyRecordRequest extends HrtBaseRequest {

    public String merchantCode;
    public String mId;

    public CardApplyRecordRequest(String merchantCode) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        mId = HrtApplication.getmId();
        this.merchantCode = merchantCode;
        setApiId("hrt.MP.Member.cardqueryApplyRecord");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String finalUrl = ConfigCaches.openApiUrl;
        HrtLogUtils.w("CardApplyRecordRequest URL=" +finalUrl);
        return finalUrl;
    }

    @Override
    protected void buildParams() {
        addParam("memberId", mId);
        // channelId is the constant "ANDROID" on every call, whatever the member or merchant.
        addParam("channelId", "ANDROID");
        addParam("transactionUuid", ToolBaseUtils.createSeq());
    }
}
