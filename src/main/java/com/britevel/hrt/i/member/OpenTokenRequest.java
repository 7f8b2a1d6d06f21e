/*
 * Asks the open API for an open token for the logged-in member, using the SDK login token, an
 * ANDROID channel, a fresh transactionUuid and the installed app's version name.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * 获取 OpenToken
 */
public final class OpenTokenRequest extends BaseRequest {

	public OpenTokenRequest() {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		setApiId("crt.mb.apps.GetOpenToken");

		prepareParams();
	}

	@Override
	public String getUrl() {
		return ServerConfig.openApiUrl;
	}

	@Override
	protected void prepareParams() {
		addParam("token", AppConfig.loginToken);
		addParam("channelId", "ANDROID");
		addParam("transactionUuid", CommonUtils.generateUuid());
		// The app version comes from AppNavigator.getVersionName at build time rather than a fixed
		// value.
		addParam("appVersion", AppNavigator.getVersionName(HrtApplication.getInstance()));
	}
}
