/*
 * Builds the registration request from the login id, password, registration kind, SMS code,
 * mobile, parent id and source entrance, and adds each value as a parameter during construction.
 * Method and format keep the base defaults. The URL is the USER_REGISTER entry of the
 * application's config cache, looked up on each fetchUrl call.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;

/**
* <p> 注册请求
 */
public class RegisterEncryptRequest extends HrtBaseRequest {
    private static final long serialVersionUID = -4506984328736408645L;
    /**登陆号*/
    public String loginid;
    /**密码1*/
    public String password1;
    /**0表示邮箱注册，１表示手机注册*/
    public String isPhoneRegister;
    /**验证码*/
    public String mobileValidateCode;
    /**手机*/
    public String mobilePhone;
    /**来源*/
    public String source_entrance;
    public String parentId;

    /**注册*/
    public RegisterEncryptRequest(String loginid, String password1,
            String isPhoneRegister, String mobileValidateCode,
            String mobilePhone, String parentId, String source_entrance) {
        this.loginid = loginid;
        this.password1 = password1;
        this.isPhoneRegister = isPhoneRegister;
        this.mobileValidateCode = mobileValidateCode;
        this.mobilePhone = mobilePhone;
        this.source_entrance = source_entrance;
        this.parentId = parentId;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches
                .get(Enums.RequestMethod.USER_REGISTER.value);
    }

    @Override
    protected void buildParams() {
        addParam("loginid", loginid);
        // password1 is added exactly as passed in; this class does not transform it.
        addParam("password1", password1);
        // The caller's string is passed through unchecked, so a value other than 0 or 1 is sent as
        // given.
        addParam("isPhoneRegister", isPhoneRegister);
        addParam("mobileValidateCode", mobileValidateCode);
        addParam("parentId", parentId);
        addParam("mobilePhone", mobilePhone);
        addParam("source_entrance", source_entrance);
    }
}
