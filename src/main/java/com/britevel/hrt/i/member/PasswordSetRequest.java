/*
 * Sends one of three password operations to the open API, chosen by the type string: setting a
 * password after registration, resetting it with an SMS code, or setting it for the first time.
 * The constructor stores the inputs, picks the API id for that type and builds the parameters.
 * prepareParams branches on the same type to shape the body, then appends the shared appVersion
 * and transactionUuid.
 */
package com.britevel.hrt.i.member;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * @desc 登录密码设置
 *
 */
public final class PasswordSetRequest extends BaseRequest {
    public String password;//密码
    public String mobile;//手机号
    public String smsType;//验证码短信类型
    public String randomCode;//短信验证码
    public String type;//REG_SET 表示注册后设置密码，FIRST_SET表示首次设置密码,RESET 表示重置登录密码

    public PasswordSetRequest(String password, String mobile, String smsType, String randomCode, String type) {
        bodyType = ContentType.JSON_POST_NEW;
        requestMethod = HttpMethod.POST;
        this.password = password;
        this.mobile = mobile;
        this.smsType = smsType;
        this.randomCode = randomCode;
        this.type = type;
        // useToken is cleared for every type; FIRST_SET instead adds AppConfig.loginToken as an
        // explicit parameter.
        this.useToken = false;
        // With a null or empty type, no API id is set and prepareParams is skipped, so no
        // parameters are added. A non-empty but unrecognised type still runs prepareParams, which
        // then adds only appVersion and transactionUuid.
        if (!TextUtils.isEmpty(type)) {
            if ("REG_SET".equals(type)) {
                setApiId("hrt.MP.Member.Register");
                // Example: for type RESET with isVersion2() true, setApiId is called with
                // hrt.MP.Member.resetByPhone and then with crt.mb.apps.ResetLoginPWD. The
                // version-2 id is always set after the default one.
                if(AppConfig.isVersion2()) {
                    setApiId("crt.mb.apps.Register");
                }
            } else if ("RESET".equals(type)) {
                setApiId("hrt.MP.Member.resetByPhone");
                if(AppConfig.isVersion2()) {
                    setApiId("crt.mb.apps.ResetLoginPWD");
                }
            } else if ("FIRST_SET".equals(type)) {
                setApiId("hrt.MP.Member.loginpwdchange");
                if(AppConfig.isVersion2()) {
                    setApiId("crt.mb.apps.SetLoginPWD");
                }
            }
            prepareParams();
        }

    }

    @Override
    public final String getUrl() {
        return ServerConfig.openApiUrl;
    }

    @Override
    protected final void prepareParams() {
        if ("REG_SET".equals(type)) {
            addParam("mobile", mobile);
            addParam("loginPwd", password);
            addParam("randomCode", randomCode);
            addParam("smsType", smsType);
            addParam("channelId", "APP");
            addParam("sysId", "T0000001");
        } else if ("RESET".equals(type)) {
            addParam("newPassword", password);
            JSONObject smsdto = new JSONObject();
            smsdto.put("channelId", "APP");//		渠道编码
            smsdto.put("mobile", mobile);//		手机号码
            smsdto.put("randomCode", randomCode);//		短信随机码
            smsdto.put("smsType", smsType);//		验证码短信类型
            addParam("smsdto", smsdto);
        } else if ("FIRST_SET".equals(type)) {
            addParam("token", AppConfig.loginToken);
            addParam("channelId", "APP");
            addParam("newPassword", password);
        }
        //公共接口参数--开始
        addParam("appVersion", "0.5.0");
        String transactionUuid = CommonUtils.generateUuid();
        addParam("transactionUuid", transactionUuid);
        //公共接口参数--结束
    }

}
