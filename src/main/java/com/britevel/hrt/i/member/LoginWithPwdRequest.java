/*
 * Logs a member in with mobile number and password over the open API. With useToken false, the
 * body carries the credentials, the client id, fixed sysId, channel and app version values, and a
 * transactionUuid generated per build.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * 密码登陆
 */
public final class LoginWithPwdRequest extends BaseRequest {

	private String mobile;
	private String loginPwd;
	private String appClientId;

	public LoginWithPwdRequest(String mobile, String pwd, String clientId) {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		this.mobile = mobile;
		this.loginPwd = pwd;
		this.appClientId = clientId;
		useToken = false;

		setApiId("hrt.MP.Member.LoginWithPWD");

		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.LoginWithPWD");
		}

		prepareParams();
	}

	@Override
	public String getUrl() {

		String url = ServerConfig.openApiUrl;
		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("mobile", mobile);
		addParam("loginPwd", loginPwd);
		addParam("appClientId", appClientId);
		addParam("sysId", "T0000001");
		addParam("channelId", "APP");
		addParam("appVersion", "0.5.0");
		// A new UUID is generated whenever prepareParams runs, so two requests built for the same
		// login still carry different transaction ids.
		addParam("transactionUuid", CommonUtils.generateUuid());
	}
}
