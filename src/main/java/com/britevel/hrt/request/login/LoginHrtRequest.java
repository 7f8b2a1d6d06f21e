/*
 * Builds the login POST that pairs a login number with an SMS verification code, sent in
 * JSON_POST_NEW format without a token to the open API URL. ConfigCaches.isLoginTest switches both
 * the API id and the parameter set. The flag is read twice during construction, so its value at
 * that point decides the whole request.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
* <p> HRT账号登录
 */
public class LoginHrtRequest extends HrtBaseRequest {
    private static final long serialVersionUID = -4789039954983767251L;
    /**登陆号*/
    public String loginNo;
    /**验证码*/
    public String verifyStr;

    /**登录请求*/
    public LoginHrtRequest(String phoneStr, String verifyStr) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.loginNo = phoneStr;
        this.verifyStr = verifyStr;
        needToken = false;
        setApiId("hrt.MP.Member.MergeLogin");
        if (ConfigCaches.isLoginTest) {
            setApiId("MP.Member.QuickLoginForTest");
        }
        buildParams();
    }

    @Override
    protected void buildParams() {
        // The test branch sends mobile, code and an SMS type with fixed system, version and
        // transaction values. The normal branch sends loginNo, phoneVerifyCode and loginType QMS.
        if (ConfigCaches.isLoginTest) {
            addParam("mobile", loginNo);
            addParam("code", verifyStr);
            addParam("smsType", "LOGINCODE");
            addParam("sysId", "20000T18");
            addParam("channelId", "ANDROID");
            addParam("appVersion", "0.5.0");
            addParam("transactionUuid", "123654");
        } else {
            addParam("loginNo", loginNo);
            addParam("phoneVerifyCode", verifyStr);
            addParam("loginType", "QMS");
            addParam("channelId", "ANDROID");
        }
    }

    @Override
    public String fetchUrl() {
        String url;
        url = ConfigCaches.openApiUrl;
        return url;
    }

}
