/*
 * Requests a page of messages for a member, filtered by business type, channels and date range.
 * The constructor sets the API id from the osp prefix and then builds everything in one pass:
 * common attributes taken from AppConfig, a timestamp, a signature over those attributes plus the
 * MessageInfo text, and the business parameters. The timestamp and signature therefore reflect the
 * time of construction, not the time of sending.
 */
package com.britevel.hrt.i.message;

import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.ApiUtils;
import com.britevel.hrt.request.BaseRequest;

import java.util.Date;

/**
 * @desc 消息列表
 *
 */
public final class MessageListRequest extends BaseRequest {

    private MessageInfo messageInfo;

    public MessageListRequest(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
        setApiId(AppConfig.ospPrefix + "findByPage");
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
        commonAttrs.setTime_Stamp(ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss:SSS", new Date()));
        // The signature is computed after every other common attribute, including the timestamp,
        // has been set, so all of them are covered. It also reads messageInfo.toString(), so
        // messageInfo must be non-null.
        commonAttrs.setSign(ApiUtils.sign(commonAttrs, messageInfo.toString()));
        addParam("businessType", messageInfo.businessType);
        addParam("sendChnannel", messageInfo.sendChnannel);
        addParam("chnannel", messageInfo.chnannel);
        addParam("endDate", messageInfo.endDate);
        addParam("startDate", messageInfo.startDate);
        addParam("memberNo", messageInfo.memberNo);
        addParam("pageNo", messageInfo.pageNo);
        addParam("pageSize", messageInfo.pageSize);
        // The token comes from the sdk's AppConfig, not com.britevel.hrt.config.AppConfig.
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
        addParam("method", "crt.mc.osp.findByPage");
    }

    @Override
    public final String getMethodName() {
        return "getUnreadCount";
    }


}
