/*
 * Builds the request that records the return shipment for a refund under method
 * do.save.logic.info. It sends the refund id, carrier name and tracking number with the user id
 * and token from HrtConstants.
 */
package com.britevel.hrt.request.aftersale;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.constants.HrtConstants;
import com.britevel.hrt.request.HrtBaseRequest;

public class SendBackGoodRequest extends HrtBaseRequest {

    private String orId;
    private String logicCompany;
    private String logicSn;


    /**
     * The company and number arguments are stored as logicCompany and logicSn, the names under
     * which buildParams sends them.
     */
    public SendBackGoodRequest(String orId, String company, String number) {
        this.orId = orId;
        this.logicCompany = company;
        this.logicSn = number;
        this.setApiId("xx.xx.xxx");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.ORDER_DETAIL.value);
    }

    @Override
    protected void buildParams() {
        addParam("memberId",HrtConstants.HRT_USERID);
        addParam("token",HrtConstants.HRT_TOKEN);
        addParam("orId",orId);
        addParam("logicCompany",logicCompany);
        addParam("logicSn",logicSn);
        addParam("method","do.save.logic.info");
    }
}
