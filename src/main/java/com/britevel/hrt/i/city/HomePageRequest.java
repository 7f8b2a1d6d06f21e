/*
 * Builds the JSON POST for the home page of a city: the constructor stores the city code, name and
 * type, fixes the body type and method, then calls prepareParams, so the four parameters are in
 * place as soon as the object exists. getUrl looks its address up in the server config cache.
 */
package com.britevel.hrt.i.city;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ApiAction;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;

public final class HomePageRequest extends BaseRequest {
	private int cityCode;
	private String cityName;
	private String type = "1";

	public HomePageRequest(int cityCode, String cityName, String type) {
		this.cityCode = cityCode;
		this.cityName = cityName;
		this.type = type;
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		prepareParams();
	}

	@Override
	public String getUrl() {
		String url = "";
		String result = HrtApplication.serverConfig.getCache(ApiAction.HOME_PAGE.value);
		url = result;
		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("token", AppConfig.loginToken);
		addParam("cityCode", cityCode);
		addParam("cityName", cityName);
		addParam("type", type);
	}

	@Override
	public String getMethodName() {
		return "";
	}

}
