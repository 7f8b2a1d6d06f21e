/*
 * Logs a member in with a mobile number and SMS code. ServerConfig.debugEnabled decides both the
 * API id and which parameter set prepareParams builds, so the two must agree.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

public final class MergeLoginRequest extends BaseRequest {

	private String loginNo;
	private String phoneVerifyCode;
	private String appClientId;

	public MergeLoginRequest(String mobile, String code, String clientId) {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		this.loginNo = mobile;
		this.phoneVerifyCode = code;
		this.appClientId = clientId;
		useToken = false;

		// The three setApiId calls run in order and the last matching one wins: debug mode
		// overrides the version 2 id, which overrides the default.
		setApiId("hrt.MP.Member.MergeLogin");

		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.LoginMultiWay");
		}

		if (ServerConfig.debugEnabled) {
			setApiId("crt.mb.apps.QuickLogin2");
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
		if (ServerConfig.debugEnabled) {
			addParam("mobile", loginNo);
			addParam("code", phoneVerifyCode);
			addParam("appClientId", appClientId);
			addParam("smsType", "LOGINCODE");
			addParam("sysId", "T0000001");
			addParam("channelId", "APP");
			addParam("appVersion", "0.5.0");
			addParam("transactionUuid", "123654");
		} else {
			// Outside debug, the mobile number goes out as loginNo and the code as
			// phoneVerifyCode, with loginType QMS; appClientId is not sent.
			addParam("loginNo", loginNo);
			addParam("phoneVerifyCode", phoneVerifyCode);
			addParam("loginType", "QMS");
			addParam("channelId", "APP");
			addParam("transactionUuid", CommonUtils.generateUuid());
		}
	}
}
