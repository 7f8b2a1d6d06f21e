/*
 * Registers a staff member through SMS verification. The constructor stores the mobile number,
 * password and SMS code, sets the API id and builds the parameters, which also carry the push
 * client id from the application. The request is sent with useToken turned off.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

/**
 * @desc 员工注册
 *
 */
public final class StaffRegisterRequest extends BaseRequest {
	private String password;
	private String mobile;
	private String smsType;
	private String randomCode;

	public StaffRegisterRequest(String password, String mobile, String smsType, String randomCode) {
		this.bodyType = ContentType.JSON_POST_NEW;
		this.requestMethod = HttpMethod.POST;
		this.password = password;
		this.mobile = mobile;
		this.smsType = smsType;
		this.randomCode = randomCode;
		this.useToken = false;
		setApiId("crt.mb.apps.StaffRegisterBySMS");
		if(AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.StaffRegisterBySMS");
		}
		// Runs last because prepareParams reads the fields assigned above; calling it earlier
		// would add null values.
		prepareParams();
	}

	@Override
	public final String getUrl() {
		// Outside release builds this returns an empty string rather than a server address.
		return ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";
	}

	@Override
	protected final void prepareParams() {
		addParam("mobile", mobile);
		addParam("loginPwd", password);
		addParam("randomCode", randomCode);
		addParam("appClientId", HrtApplication.getPushClientId());
		addParam("smsType", smsType);
		addParam("channelId", "APP");
		//公共接口参数--开始
		addParam("appVersion", "0.5.0");
		String transactionUuid = CommonUtils.generateUuid();
		addParam("transactionUuid", transactionUuid);
		//公共接口参数--结束
	}

}
