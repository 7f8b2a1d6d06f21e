/*
 * Builds a POST request that fetches the profile of the member holding the given token. The
 * constructor picks the body type and API id from the build and version flags, stores the token
 * and fills the parameters at once, so the object is ready to send once built. getUrl uses the
 * same release flag to choose between a cached server-config URL and the open API URL.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * @desc 获取当前登录用户信息
 *
 */
public final class MemberProfileRequest extends BaseRequest {
	public String token;

	public MemberProfileRequest(String token) {
        // Non-release builds send the body as a plain string, and release builds switch to the
        // JSON post form.
        bodyType = ContentType.STRING;
        if(ServerConfig.releaseBuild) {
            bodyType = ContentType.JSON_POST_NEW;
        }
		requestMethod = HttpMethod.POST;
		this.token = token;
		setApiId("hrt.MP.Member.memberInfoprofile");
		if(AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.EnquiryMemberProfile");
		}
		// Runs after the token is stored because prepareParams reads it; each request object gets
		// its own generated transactionUuid.
		prepareParams();
	}

	@Override
	public final String getUrl() {
		String url = HrtApplication.serverConfig.getCache(ApiAction.USER_PROFILE.value);
		url = ServerConfig.releaseBuild ? ServerConfig.openApiUrl : url;
		return url;
	}

	@Override
	protected final void prepareParams() {
		addParam("token", token);
		addParam("channelId", "APP");
		addParam("merchantCode", "1999000000001");
		//公共接口参数--开始
		String transactionUuid = CommonUtils.generateUuid();
		addParam("transactionUuid", transactionUuid);
		addParam("appVersion", "0.5.0");
		//公共接口参数--结束

	}

}
