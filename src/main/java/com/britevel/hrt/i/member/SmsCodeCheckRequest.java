/*
 * Verifies an SMS code the member entered for a mobile number and SMS type, without using the
 * member token. Release builds switch to JSON_POST_NEW and the open API URL; other builds keep a
 * STRING body and an empty URL.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

public final class SmsCodeCheckRequest extends BaseRequest {

	public String mobile;// 手机号
	public String code;// 验证码
	public String smsType;// 短信类型

	public SmsCodeCheckRequest(String mobile, String code, String smsType) {
		bodyType = ContentType.STRING;
		if (ServerConfig.releaseBuild) {
			bodyType = ContentType.JSON_POST_NEW;
		}
		requestMethod = HttpMethod.POST;
		this.mobile = mobile;
		this.code = code;
		this.smsType = smsType;
		useToken = false;

		setApiId("hrt.MP.Member.SmsCodeCheck");

		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.VerifySms");
		}

		prepareParams();
	}

	@Override
	public String getUrl() {
		String url = ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";
		return url;
	}

	@Override
	protected void prepareParams() {

		addParam("mobile", mobile);
		addParam("code", code);
		// The channel here is APP, whereas SendSmsRequest sends ANDROID.
		addParam("channelId", "APP");
		addParam("smsType", smsType);
		addParam("transactionUuid", CommonUtils.generateUuid());
	}

}
