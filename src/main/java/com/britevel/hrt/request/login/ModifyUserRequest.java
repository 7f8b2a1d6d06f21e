/*
 * Builds a POST that updates the member's profile. It always sends the member id, token, client
 * and version fields, and adds the avatar URL, gender, birthdate and nickname from the UserInfo
 * only when each is non-empty. The format is string, or JSON_POST_NEW with the open API URL under
 * ConfigCaches.isOpenApi; otherwise the URL is the USER_UPDATE config cache entry. Values are read
 * from user once, during construction, so later changes to that object do not reach this request.
 */
package com.britevel.hrt.request.login;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.constants.Enums;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.StringUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * <p> 修改用户信息
 *
 *
 */
public class ModifyUserRequest extends HrtBaseRequest {
    public String path;
    public String token;
    public String mId;
    public UserInfo user;

    public ModifyUserRequest(String mid, String token, UserInfo user) {
        HrtLogUtils.w("ModifyUserRequest start");
        HrtLogUtils.w("mid =" + mid);
        format = TaskEnum.ParamFormat.STRING;
        if (ConfigCaches.isOpenApi) {
            format = TaskEnum.ParamFormat.JSON_POST_NEW;
        }
        requestMethod = TaskEnum.TaskRequestMothed.POST;
        this.mId = mid;
        this.token = token;
        this.user = user;
        setApiId("hrt.MP.Member.SelfFullUpdate");
        buildParams();
    }

    @Override
    public String fetchUrl() {
        String url = HrtApplication.mConfigCaches.get(Enums.RequestMethod.USER_UPDATE.value);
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
        addParam("transactionUuid", ToolBaseUtils.createSeq());
        addParam("appVersion", ToolBaseUtils.getVersionBuild(HrtApplication.getInstance()));
        // A null user yields a request with only the five base fields.
        if (user != null) {
            // 头像编码

            if (!StringUtils.isEmpty(user.getAvatarUrl())) {
                try {
                    // The avatar URL is percent-decoded before it is sent; for example, a%2Fb.png
                    // becomes a/b.png and a+b becomes a b. If UTF-8 is reported unsupported, the
                    // avatar is skipped and the other fields are still added.
                    String result = URLDecoder.decode(user.getAvatarUrl(), "UTF-8");
                    addParam("avatarUrl", result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            
            // 性别
            if (!StringUtils.isEmpty(user.getGender())) {
                addParam("gender", user.getGender());
            }
            // 生日
            if (!StringUtils.isEmpty(user.getBirthdate())) {
                addParam("birthdate", user.getBirthdate());
            }
            // 昵称
            if (!StringUtils.isEmpty(user.getNickname())) {
                addParam("nickname", user.getNickname());
            }
        }

    }
}
