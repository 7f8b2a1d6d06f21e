/*
 * Sets a password after an SMS code has been verified, either when registering (setType "SET") or
 * when resetting by phone (setType "RESET"). The constructor fixes JSON POST format, turns off the
 * token, picks the api id from setType and then builds the parameters, which differ in shape
 * between the two modes. Both modes use the address held in ConfigCaches.openApiUrl.
 */
package com.britevel.hrt.request.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.ToolBaseUtils;

/**
 * 注册获取验证码之后 和忘记密码 获取验证码之后 设置新密码的 api接口请求封装
 *
 */
public class SetPasswordRequest extends HrtBaseRequest {


    /**
     * The setType values are matched case-sensitively; any other non-empty value gets no api id
     * and only the shared appVersion and transactionUuid parameters.
     */
    private static final String SET_TYPE_SET = "SET";
    private static final String SET_TYPE_RESET = "RESET";

    public String phone;
    public String password;
    public String smstype;
    public String randomCode;
    public String setType;

    /**
     * @param password   密码
     * @param mobile     手机号
     * @param smstype    短信类型
     * @param randomCode 验证码
     * @param setType    设置类型
     */
    public SetPasswordRequest(String password, String mobile, String smstype,
                              String randomCode, String setType) {
        super();
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.password = password;
        this.phone = mobile;
        this.smstype = smstype;
        this.randomCode = randomCode;
        this.setType = setType;
        // Set before the empty check, so even a request with no setType goes out without a token.
        needToken = false;
        // An empty or null setType returns early, leaving no api id and adding no parameters at
        // all.
        if (TextUtils.isEmpty(setType)) {
            return;
        }
        if (SET_TYPE_SET.equals(setType)) {
            setApiId("hrt.MP.Member.Register");
        } else if (SET_TYPE_RESET.equals(setType)) {
            setApiId("hrt.MP.Member.resetByPhone");
        }
        // Runs only after every field and the api id are set, since buildParams branches on
        // setType and reads all the fields.
        buildParams();
    }


    @Override
    protected void buildParams() {
        if (SET_TYPE_SET.equals(setType)) {
            addParam("mobile", phone);
            addParam("loginPwd", password);
            addParam("randomCode", randomCode);
            addParam("smsType", smstype);
            addParam("channelId", "ANDROID");
            addParam("sysId", "20000T18");
        } else if (SET_TYPE_RESET.equals(setType)) {
            // A reset sends the password flat but nests the phone, code and SMS type inside an
            // smsdto JSON object, unlike the flat layout used for registration.
            addParam("newPassword", password);
            JSONObject requestJson = new JSONObject();
            requestJson.put("channelId", "ANDROID");
            requestJson.put("mobile", phone);
            requestJson.put("randomCode", randomCode);
            requestJson.put("smsType", smstype);
            addParam("smsdto", requestJson);
        }
        addParam("appVersion", "0.5.0");
        // A new sequence is generated for each instance, so every constructed request carries its
        // own transactionUuid.
        addParam("transactionUuid", ToolBaseUtils.createSeq());
    }

    @Override
    public String fetchUrl() {
            String url = ConfigCaches.openApiUrl;
        return url;
    }


}
