/*
 * Builds a POST that asks the server to send an SMS verification code of a given type to a mobile
 * number, without a token. Both the format and the URL follow ConfigCaches.isOpenApi:
 * JSON_POST_NEW and the open API URL when it is set, otherwise plain string format and an empty
 * URL.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

/**
 * <p> 获取短信验证码
 *
 */
public class GetPhoneCodeRequest extends HrtBaseRequest {
    private static final long serialVersionUID = 4653591698972283086L;
    public String smsType;
    public String phoneNum;

    public GetPhoneCodeRequest(String phoneNum, String smsType) {
        format = TaskEnum.ParamFormat.STRING;
        if (ConfigCaches.isOpenApi) {
            format = TaskEnum.ParamFormat.JSON_POST_NEW;
        }
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.phoneNum = phoneNum;
        this.smsType = smsType;
        needToken = false;
        setApiId("hrt.MP.Member.SendSms");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String url = "";
        if (ConfigCaches.isOpenApi) {
            url = ConfigCaches.openApiUrl;
        }
        HrtLogUtils.w("GetPhoneCodeRequest URL=" + url);
        return url;
    }

    @Override
    protected void buildParams() {
        // The phone number goes out under the key mobile. The transactionUuid is drawn once per
        // construction, so sending the same object again reuses the same id.
        addParam("mobile", phoneNum);
        addParam("channelId", "ANDROID");
        addParam("smsType", smsType);
        addParam("transactionUuid", ToolBaseUtils.createSeq());
    }
}
