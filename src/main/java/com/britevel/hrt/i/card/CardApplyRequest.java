/*
 * Builds a JSON POST to ServerConfig.openApiUrl that applies for a membership card. The
 * constructor fixes the body type, method, token and API id, then calls prepareParams, so the
 * parameters capture the address as it is at construction.
 */
package com.britevel.hrt.i.card;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.AddressInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;

/**
 * 会员卡申请
 */
public final class CardApplyRequest extends BaseRequest {

    AddressInfo address;

    public CardApplyRequest(AddressInfo address) {
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        this.address = address;
        // This must be set before prepareParams runs below, because prepareParams reads this
        // field.
        this.token = HrtApplication.getToken();
        setApiId("hrt.MP.Member.cardapply");
        if(AppConfig.isVersion2()){
            setApiId("crt.mb.apps.ApplyCard");
        }
        prepareParams();
    }

    public String token;

    @Override
    public String getUrl() {
        String url = ServerConfig.openApiUrl;
        Logger.debugHrtLog("CardApplyRequest URL=" + url);
        return url;
    }

    @Override
    protected void prepareParams() {
        addParam("transactionUuid", CommonUtils.generateUuid());
        addParam("recipientMobile", address.getRaMobilePhone());
        addParam("recipientName", address.getRaName());
        addParam("memberId", address.getmId());
        addParam("token", token);
        // The parts are joined with no separator and only the first three are trimmed, so ' A', 'B
        // ', 'C', ' D' gives 'ABC D'.
        addParam("address", address.getProvince().trim() + address.getCity().trim() + address.getDistrict().trim() + address.getRaDetail());
    }
}
