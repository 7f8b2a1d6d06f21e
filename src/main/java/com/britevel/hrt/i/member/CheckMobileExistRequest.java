/*
 * Checks whether a mobile number is already registered, sending only the number to the open API.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

public final class CheckMobileExistRequest extends BaseRequest {

	public String mobile;// 手机号

	public CheckMobileExistRequest(String mobile) {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		this.mobile = mobile;

		setApiId("hrt.MP.Member.CheckMoblieExist");

		// The version 2 id replaces the older one when AppConfig.isVersion2 is true; the
		// parameters are the same either way.
		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.CheckMobileNO");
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
	}
}
