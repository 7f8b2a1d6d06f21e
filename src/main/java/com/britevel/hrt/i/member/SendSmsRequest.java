/*
 * Asks the server to send an SMS of the given type to a mobile number, without using the member
 * token. Release builds use JSON_POST_NEW and the open API URL; other builds use a STRING body and
 * an empty URL.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

public final class SendSmsRequest extends BaseRequest {

	public String mobile;// 手机号
	public String smsType;// 短信类型

	public SendSmsRequest(String mobile, String smsType) {
		bodyType = ContentType.STRING;
		if (ServerConfig.releaseBuild) {
			bodyType = ContentType.JSON_POST_NEW;
		}
		requestMethod = HttpMethod.POST;
		this.mobile = mobile;
		this.smsType = smsType;
		useToken = false;

		setApiId("hrt.MP.Member.SendSms");

		// On version 2 the SendSms id of the new API replaces the older one.
		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.SendSms");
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
		addParam("channelId", "ANDROID");
		addParam("smsType", smsType);
		addParam("transactionUuid", CommonUtils.generateUuid());
	}

}
