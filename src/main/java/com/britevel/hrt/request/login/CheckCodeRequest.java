/*
 * Builds a POST that asks the server to check an SMS verification code for a mobile number and SMS
 * type, sent without a token because needToken is false. The format is plain string, or
 * JSON_POST_NEW under ConfigCaches.isOpenApi, and each construction draws a fresh transactionUuid
 * from ToolBaseUtils.createSeq.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

/**
 * <p> 校验验证码请求
 *
 */
public class CheckCodeRequest extends HrtBaseRequest {
    private static final long serialVersionUID = 4653591698972283086L;
    public String mobile;
    /**验证码*/
    public String code;
    public String smsType;

    /**校验*/
    public CheckCodeRequest(String phoneNum, String verifyStr, String smsType) {
        format = TaskEnum.ParamFormat.STRING;
        if (ConfigCaches.isOpenApi) {
            format = TaskEnum.ParamFormat.JSON_POST_NEW;
        }
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mobile = phoneNum;
        this.code = verifyStr;
        this.smsType = smsType;
        needToken = false;
        setApiId("hrt.MP.Member.SmsCodeCheck");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        // When isOpenApi is false the URL stays the empty string, so only the open API path has a
        // real address.
        String url = "";
        if (ConfigCaches.isOpenApi) {
            url = ConfigCaches.openApiUrl;
        }
        HrtLogUtils.w("GetPhoneCodeRequest URL=" + url);
        return url;
    }

    @Override
    protected void buildParams() {
        addParam("mobile", mobile);
        addParam("code", code);
        addParam("channelId", "ANDROID");
        addParam("smsType", smsType);
        addParam("transactionUuid", ToolBaseUtils.createSeq());
    }
}
