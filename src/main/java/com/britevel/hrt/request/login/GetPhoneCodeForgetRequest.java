/*
 * Builds a POST that asks for an SMS code for password recovery, with the type fixed to forgotPwd
 * plus the phone number and validation code. The URL is the SEND_PHONE_VALIDATE_CODE entry of the
 * application's config cache, and the base default format applies.
 */
package com.britevel.hrt.request.login;

import android.content.Context;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
 * <p> 获取手机短信码请求
 *
 */
public class GetPhoneCodeForgetRequest extends HrtBaseRequest {
    private static final long serialVersionUID = -3679087947596301654L;
    /**手机号码*/
    public String phoneNum;
    public String validateCode;

    /**获取*/
    public GetPhoneCodeForgetRequest(Context context, String phoneNum,
            String validateCode) {
        this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.phoneNum = phoneNum;
        this.validateCode = validateCode;
        buildParams();
    }

    @Override
    public String fetchUrl() {
        return HrtApplication.mConfigCaches
                .get(Enums.RequestMethod.SEND_PHONE_VALIDATE_CODE.value);
    }

    @Override
    protected void buildParams() {
        // This fixed type value marks the send as the forgot-password case.
        addParam("type", "forgotPwd");
        addParam("phoneNum", phoneNum);
        addParam("validateCode", validateCode);
    }

}
