/*
 * Builds a logout POST from values the caller supplies, including the transaction id, which this
 * class does not generate itself. With ConfigCaches.isOpenApi set it uses JSON_POST_NEW and the
 * open API URL. Otherwise the format stays at the base default and the URL is the USER_LOGOUT
 * config cache entry.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;

/**
 * <p> 退出登录
 *
 *
 */
public class LogoutRequest extends HrtBaseRequest {
    private String appVersion;
    private String channelId;
    private String token;
    private String transactionUuid;

    public LogoutRequest(String appVersion, String channelId, String token, String transactionUuid) {
        if (ConfigCaches.isOpenApi) {
            format = TaskEnum.ParamFormat.JSON_POST_NEW;
        }
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.appVersion = appVersion;
        this.channelId = channelId;
        this.token = token;
        this.transactionUuid = transactionUuid;
        setApiId("hrt.MP.Member.Logout");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String url = HrtApplication.mConfigCaches.get(Enums.RequestMethod.USER_LOGOUT.value);
        if (ConfigCaches.isOpenApi) {
            url = ConfigCaches.openApiUrl;
        }
        return url;
    }

    @Override
    protected void buildParams() {
        addParam("appVersion", appVersion);
        // channelId is sent twice, as sysId and as channelId, so both keys always carry the same
        // value.
        addParam("sysId", channelId);
        addParam("channelId", channelId);
        addParam("token", token);
        addParam("transactionUuid", transactionUuid);
    }
}
