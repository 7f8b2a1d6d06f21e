/*
 * Logs the member out, sending the caller's app version, token and transaction id together with
 * fixed sysId and channel values.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

public final class LogoutRequest extends BaseRequest {

	private String appVersion;
	private String sysId;
	private String token;
	private String transactionUuid;

	public LogoutRequest(String appVersion, String sysId, String token, String transactionUuid) {
		// Only release builds set the body type here; other builds keep whatever BaseRequest
		// starts with.
		if (ServerConfig.releaseBuild) {
			bodyType = ContentType.JSON_POST_NEW;
		}
		requestMethod = HttpMethod.POST;
		this.appVersion = appVersion;
		this.sysId = sysId;
		this.token = token;
		this.transactionUuid = transactionUuid;

		setApiId("hrt.MP.Member.Logout");

		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.Logout");
		}

		prepareParams();
	}

	@Override
	public String getUrl() {
		// The cached USER_LOGOUT address is always looked up, but it is used only outside release
		// builds; release builds send to ServerConfig.openApiUrl.
		String url = "";
		String result = HrtApplication.serverConfig.getCache(ApiAction.USER_LOGOUT.value);
		url = ServerConfig.releaseBuild ? ServerConfig.openApiUrl : result;
		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("appVersion", appVersion);
		addParam("sysId", "T0000001");
		addParam("channelId", "APP");
		addParam("token", token);
		// The transaction id comes from the caller rather than being generated here.
		addParam("transactionUuid", transactionUuid);
	}
}
