/*
 * Asks for the number of unread messages for a recipient, per business type and sending channel.
 * The constructor sets the getUnreadCount API id. prepareParams then fills the common attributes
 * from AppConfig, stamps and signs them with the MessageInfo text, and adds the token and the
 * query fields.
 */
package com.britevel.hrt.i.message;

import com.britevel.hrt.bean.message.MessageInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.ApiUtils;
import com.britevel.hrt.request.BaseRequest;

import java.util.Date;

/**
 * @desc 未读消息数
 *
 */
public final class UnreadCountRequest extends BaseRequest {

    private MessageInfo messageInfo;

    public UnreadCountRequest(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
        setApiId(AppConfig.ospPrefix + "getUnreadCount");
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
        commonAttrs.setSign(ApiUtils.sign(commonAttrs, messageInfo.toString()));
        // The token is read when the request is constructed, so a login that happens afterwards is
        // not reflected in this object.
        addParam("token", com.britevel.sdk.config.AppConfig.loginToken);
        addParam("businessType", messageInfo.businessType);
        // The user is identified by recipientNo here, whereas the list and station-message
        // requests send memberNo.
        addParam("recipientNo", messageInfo.recipientNo);
        addParam("sendChnannel", messageInfo.sendChnannel);
        addParam("method", "crt.mc.osp.getUnreadCount");
    }

    @Override
    public final String getMethodName() {
        return "getUnreadCount";
    }


}
