/*
 * Asks the open API whether the logged-in member has set a login password. useToken is false,
 * while the SDK login token is still sent as a body parameter, with a fixed app version and a
 * fresh transactionUuid.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * 检查是否设置了登录密码
 */
public final class CheckLoginPwdRequest extends BaseRequest {

	public CheckLoginPwdRequest() {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		useToken = false;
		setApiId("crt.mb.apps.CheckLoginPwd");

		prepareParams();
	}

	@Override
	public String getUrl() {
		String url =ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";
		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("token", AppConfig.loginToken);
		addParam("appVersion", "0.5.0");
		addParam("transactionUuid", CommonUtils.generateUuid());
	}

}
