/*
 * Updates a single station message, identified by msgId, with the operation carried in
 * MessageInfo. No setApiId call is made; instead, prepareParams sets the updateStationMsg API id
 * on the common attributes and fills the rest from AppConfig. It then timestamps and signs them
 * with the MessageInfo text, and finally adds the token, msgId, operation and method.
 */
package com.britevel.hrt.i.message;

import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.ApiUtils;
import com.britevel.hrt.request.BaseRequest;

import java.util.Date;

/**
 * @desc 更新站内信消息
 *
 */
public final class UpdateStationMessageRequest extends BaseRequest {

    private MessageInfo messageInfo;

    public UpdateStationMessageRequest(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
        prepareParams();
    }

    @Override
    public final String getUrl() {
        return ServerConfig.openApiUrl;
    }

    @Override
    protected final void prepareParams() {
        getCommonAttrs();
        commonAttrs.setApi_ID(AppConfig.ospPrefix + "updateStationMsg");
        commonAttrs.setApi_Version(AppConfig.clientVersion);
        commonAttrs.setApp_Pub_ID(AppConfig.appPubId);
        commonAttrs.setApp_Sub_ID(AppConfig.appSubId);
        commonAttrs.setFormat(AppConfig.dataFormat);
        commonAttrs.setPartner_id(AppConfig.partnerId);
        commonAttrs.setSign_Method(AppConfig.signMethod);
        commonAttrs.setSys_ID(AppConfig.sysId);
        commonAttrs.setApp_Token(AppConfig.appToken);
        commonAttrs.setTime_Stamp(ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss:SSS", new Date()));
        // Signing comes after all common attributes are set, so the API id and timestamp are
        // included. A null messageInfo fails at this call.
        commonAttrs.setSign(ApiUtils.sign(commonAttrs, messageInfo.toString()));
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
        addParam("msgId", messageInfo.msgId);
        addParam("operation", messageInfo.operation);
        addParam("method", "crt.mc.osp.updateStationMsg");
    }

    @Override
    public final String getMethodName() {
        return "updateStationMsg";
    }


}
