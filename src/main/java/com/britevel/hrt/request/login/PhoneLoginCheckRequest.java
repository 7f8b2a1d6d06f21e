/*
 * Builds a POST, in JSON_POST_NEW format to the open API URL, that asks whether a mobile number is
 * already registered, under the API id hrt.MP.Member.CheckMoblieExist.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
 * 校验手机号是否已存在
 */
public class PhoneLoginCheckRequest extends HrtBaseRequest {

    public String mobile;

    public PhoneLoginCheckRequest(String mobilePhone) {
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mobile = mobilePhone;
        setApiId("hrt.MP.Member.CheckMoblieExist");
        buildParams();
    }

    @Override
    protected void buildParams() {
        // The number is the only parameter, and needToken is left unchanged, so the base default
        // applies.
        addParam("mobile", mobile);
    }

    @Override
    public String fetchUrl() {
        String url = ConfigCaches.openApiUrl;
        return url;
    }
}
