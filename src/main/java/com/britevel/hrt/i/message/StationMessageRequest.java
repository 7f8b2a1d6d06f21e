/*
 * Queries station messages for a member, with paging, a date range, channels and an isHistory flag
 * taken from MessageInfo. The constructor sets the findStationMsg API id and then builds the
 * signed common attributes and the query parameters in one pass.
 */
package com.britevel.hrt.i.message;

import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.ApiUtils;
import com.britevel.hrt.request.BaseRequest;

import java.util.Date;

/**
 * @desc 查询站内信列表和详情
 *
 */
public final class StationMessageRequest extends BaseRequest {

    private MessageInfo messageInfo;

    public StationMessageRequest(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
        setApiId(AppConfig.ospPrefix + "findStationMsg");
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return ServerConfig.openApiUrl;
    }


    @Override
    protected final void prepareParams() {
        getCommonAttrs();
        commonAttrs.setApi_Version(AppConfig.clientVersion);
        commonAttrs.setApp_Pub_ID(AppConfig.appPubId);
        commonAttrs.setApp_Sub_ID(AppConfig.appSubId);
        commonAttrs.setFormat(AppConfig.dataFormat);
        commonAttrs.setPartner_id(AppConfig.partnerId);
        commonAttrs.setSign_Method(AppConfig.signMethod);
        commonAttrs.setSys_ID(AppConfig.sysId);
        commonAttrs.setApp_Token(AppConfig.appToken);
        // The timestamp pattern puts the milliseconds after a colon (yyyy-MM-dd HH:mm:ss:SSS). It
        // is set before signing, so the signature covers it.
        commonAttrs.setTime_Stamp(ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss:SSS", new Date()));
        // messageInfo must be non-null: its toString() feeds the signature, and its fields are
        // read for every parameter below.
        commonAttrs.setSign(ApiUtils.sign(commonAttrs, messageInfo.toString()));
        addParam("businessType", messageInfo.businessType);
        addParam("chnannel", messageInfo.chnannel);
        addParam("startDate", messageInfo.startDate);
        addParam("endDate", messageInfo.endDate);
        addParam("isHistory", messageInfo.isHistory);
        addParam("memberNo", messageInfo.memberNo);
        addParam("pageNo", messageInfo.pageNo);
        addParam("pageSize", messageInfo.pageSize);
        addParam("sendChnannel", messageInfo.sendChnannel);
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
        addParam("method", "crt.mc.osp.findStationMsg");
    }

    @Override
    public final String getMethodName() {
        return "crt.mc.osp.findStationMsg";
    }


}
