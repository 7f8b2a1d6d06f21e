/*
 * Builds a POST for third-party login with values URL-encoded, since encodeValues is set. The
 * constructor stores the access token, nickname, avatar, openid and type, then buildParams adds
 * each of them except type as a parameter. type is read only by fetchUrl, which looks the endpoint
 * up in the application's config cache.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
* <p> 第三方授权登录请求
 */
public class AuthLoginRequest extends HrtBaseRequest{
    private static final long serialVersionUID = 2061858617756832072L;

    /**access_token*/
    public String access_token;
    /**nickName*/
    public String nickName;
    /**头像*/
    public String logo;
    /**第三方类型*/
    public int type;
    /**openid*/
    public String openid;

    /**登录注册*/
    public AuthLoginRequest(String accessToken, String nick, String headImg,
            String openid, int type) {
        this.access_token = accessToken;
        this.nickName = nick;
        this.logo = headImg;
        this.type = type;
        this.openid = openid;
        this.encodeValues = true;
        this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        buildParams();
    }

    @Override
    protected void buildParams() {
        addParam("access_token", access_token);
        addParam("nickName", nickName);
        addParam("logo", logo);
        addParam("openid", openid);
    }

    @Override
    public String fetchUrl() {
        String url = null;
        // Type 1 maps to the Weibo login key, and 2 and 3 map to the QQ login key; any other type
        // leaves url null, and null is returned.
        switch (type) {
        case 1:
            // 微博
            url = HrtApplication.mConfigCaches
                    .get(Enums.RequestMethod.LOGIN_BY_WEIBO.value);
            break;
        case 2:
            url = HrtApplication.mConfigCaches
                    .get(Enums.RequestMethod.LOGIN_BY_QQ.value);
            break;
        case 3:
            // qq
            url = HrtApplication.mConfigCaches
                    .get(Enums.RequestMethod.LOGIN_BY_QQ.value);
            break;
        default:
            break;
        }
        return url;
    }
}
