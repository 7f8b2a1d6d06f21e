/*
 * Sends an operation on a member's messages of one business type, carrying the operation value
 * from MessageInfo. Unlike the list requests, the constructor does not call setApiId. Instead,
 * prepareParams writes the API id straight into the common attributes, fills in the rest of them,
 * stamps the time, signs them together with the MessageInfo text and then adds the business
 * parameters.
 */
package com.britevel.hrt.i.message;

import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.ApiUtils;
import com.britevel.hrt.request.BaseRequest;

import java.util.Date;

/**
 * @desc 消息操作
 *
 */
public final class OperationMessageRequest extends BaseRequest {
    private MessageInfo messageInfo;

    public OperationMessageRequest(MessageInfo messageInfo) {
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
        // The API id is set first among the common attributes, so it is already in place when the
        // signature is computed below.
        commonAttrs.setApi_ID(AppConfig.ospPrefix + "operationMsg");
        commonAttrs.setApi_Version(AppConfig.clientVersion);
        commonAttrs.setApp_Pub_ID(AppConfig.appPubId);
        commonAttrs.setApp_Sub_ID(AppConfig.appSubId);
        commonAttrs.setFormat(AppConfig.dataFormat);
        commonAttrs.setPartner_id(AppConfig.partnerId);
        commonAttrs.setSign_Method(AppConfig.signMethod);
        commonAttrs.setSys_ID(AppConfig.sysId);
        commonAttrs.setApp_Token(AppConfig.appToken);
        commonAttrs.setTime_Stamp(ApiUtils.formatDate("yyyy-MM-dd HH:mm:ss:SSS", new Date()));
        commonAttrs.setSign(ApiUtils.sign(commonAttrs, messageInfo.toString()));
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
        addParam("businessType", messageInfo.businessType);
        addParam("memberNo", messageInfo.memberNo);
        addParam("operation", messageInfo.operation);
        addParam("method", "crt.mc.osp.operationMsg");
    }

    @Override
    public final String getMethodName() {
        return "getUnreadCount";
    }


}
