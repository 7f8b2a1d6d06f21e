/*
 * Builds a POST that logs in with a mobile number and password. It is sent in JSON_POST_NEW
 * format, without a token, to the open API URL under the API id hrt.MP.Member.LoginWithPWD.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.ToolBaseUtils;

/**
 * <p> HRT账号登录
 *
 */
public class LoginWithPWDRequest extends HrtBaseRequest {
    private static final long serialVersionUID = -4789039954983767251L;
    /**登陆号*/
    public String mobileStr;
    /**密码*/
    public String passwordStr;

    /**登录请求*/
    public LoginWithPWDRequest(String phoneStr, String passwordStr) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mobileStr = phoneStr;
        this.passwordStr = passwordStr;
        needToken = false;
        setApiId("hrt.MP.Member.LoginWithPWD");
        buildParams();
    }

    @Override
    protected void buildParams() {
        addParam("mobile", mobileStr);
        // The password is added as given. The system id and app version are fixed literals rather
        // than read from the build, while transactionUuid is new on each construction.
        addParam("loginPwd", passwordStr);
        addParam("sysId", "20000T18");
        addParam("channelId", "ANDROID");
        addParam("appVersion", "0.5.0");
        addParam("transactionUuid", ToolBaseUtils.createSeq());
    }

    @Override
    public String fetchUrl() {
        String url;
        url = ConfigCaches.openApiUrl;
        return url;
    }

}
