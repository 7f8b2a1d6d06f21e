/*
 * Checks the user name and captcha entered on the find-password screen. The constructor stores
 * both and builds the two parameters, and fetchUrl reads the address from the config cache under
 * the find-password handler key.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 验证找回密码的用户
 *
 */
public class ValidateUserlRequest extends HrtBaseRequest {


    private static final long serialVersionUID = 7172188948069016133L;
    /**
     * 用户名
     */
    public String loginKey;
    /**
     * 验证码
     */
    public String captcha;

    public ValidateUserlRequest(String name, String code) {
        loginKey = name;
        captcha = code;
        // Must come after the assignments because buildParams reads loginKey and captcha.
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.FIND_PASSWORD_HANDLER.value);
    }

    @Override
    protected void buildParams() {
        addParam("loginKey", loginKey);
        addParam("captcha", captcha);
    }
}
