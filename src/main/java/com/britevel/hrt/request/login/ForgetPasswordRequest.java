/*
 * Builds the forgot-password request from a phone number or email and the SMS code, and adds both
 * as parameters during construction. Method and format are not set here, so the base request's
 * defaults apply. The URL is the PASSWORD_FORGOT entry of the application's config cache, looked
 * up on each fetchUrl call.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;

/**
* <p> 忘记密码请求
 */
public class ForgetPasswordRequest extends HrtBaseRequest {
    private static final long serialVersionUID = -2150236838606649686L;
    /**手机号码/邮箱*/
    public String onlyphone;
    /**短信验证密码*/
    public String verifyphone;

    /**忘记密码*/
    public ForgetPasswordRequest(String phoneNum, String verifyphone) {
        this.onlyphone = phoneNum;
        this.verifyphone = verifyphone;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches
                .get(Enums.RequestMethod.PASSWORD_FORGOT.value);
    }

    @Override
    protected void buildParams() {
        addParam("onlyphone", onlyphone);
        addParam("verifyphone", verifyphone);
    }
}
