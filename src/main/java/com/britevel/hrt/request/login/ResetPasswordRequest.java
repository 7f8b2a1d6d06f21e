/*
 * Carries a new password and user id to the password reset endpoint. The constructor stores both
 * values and builds the parameter set at once, and fetchUrl reads the address from the
 * application's config cache.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;

/**
 * 设置新密码请求封装
 *
 */
public class ResetPasswordRequest extends HrtBaseRequest {

    private static final long serialVersionUID = 7225153251070444049L;

    /**
     * 新密码
     */
    public String newPassword;

    /**
     * 用户id
     */
    public String userId;

    public ResetPasswordRequest(String password, String userId) {
        this.newPassword = password;
        this.userId = userId;
        // Runs after both fields are assigned because buildParams reads them, so the assignments
        // must come first.
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches.get(Enums.RequestMethod.PASSWORD_RESET.value);
    }

    @Override
    protected void buildParams() {
        addParam("newPassword", newPassword);
        addParam("userId", userId);
    }
}
