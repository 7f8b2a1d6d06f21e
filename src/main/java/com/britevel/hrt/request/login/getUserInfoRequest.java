/*
 * Builds the member-profile POST request from a member id and a login token. When
 * ConfigCaches.isOpenApi is set, both the body format and the URL switch to the open API ones;
 * otherwise the body is sent as a string to the URL cached under USER_PROFILE.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.ToolBaseUtils;

/**
 * <p> 获取会员资料（旧版网络层，HrtHttpManager.getUserProfile）
 *
 */
public class getUserInfoRequest extends HrtBaseRequest {
    public String mId;     // 会员id
    public String token;   // 用户登录的token

    public getUserInfoRequest(String mId, String token) {
        format = TaskEnum.ParamFormat.STRING;
        if (ConfigCaches.isOpenApi) {
            format = TaskEnum.ParamFormat.JSON_POST_NEW;
        }
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mId = mId;
        this.token = token;
        setApiId("hrt.MP.Member.memberInfoprofile");
        // Runs last because it reads mId and token.
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String url = HrtApplication.mConfigCaches.get(Enums.RequestMethod.USER_PROFILE.value);
        if (ConfigCaches.isOpenApi) {
            url = ConfigCaches.openApiUrl;
        }
        return url;
    }

    @Override
    protected void buildParams() {
        addParam("memberId", mId);
        addParam("token", token);
        addParam("channelId", "ANDROID");
        // Each request instance gets a new transaction sequence.
        addParam("transactionUuid", ToolBaseUtils.createSeq());
    }
}
