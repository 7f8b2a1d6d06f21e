/*
 * Builds the GET that fetches the app start configuration item. Both getUrl and prepareParams read
 * the saved environment state from preferences, falling back to ServerConfig.environment, so a
 * state saved there steers host, version and env together.
 */
package com.britevel.hrt.i.config;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.PrefsHelper;

/**
 * App启动配置
 */
public final class AppStartConfigRequest extends BaseRequest {

	public AppStartConfigRequest() {
		bodyType = ContentType.STRING;
		requestMethod = HttpMethod.GET;
		prepareParams();
	}

	@Override
	public String getUrl() {
		PrefsHelper helper = new PrefsHelper(HrtApplication.getInstance());
		// 获取运行环境
		int enviromentState = helper.getInt("environmentState", ServerConfig.environment);
		String url = "";
		// State 3 takes the https host; any other state, including ones not listed below, takes
		// the other host.
		if (enviromentState == 3) {
			url = "https://app.service.example/api/config/item";
		} else {
			url = "http://203.0.113.10:84/api/config/item";
		}
		// The Java system property hrt.api.base (e.g. http://127.0.0.1:18080) replaces both hosts.
		if (System.getProperty("hrt.api.base") != null) url = System.getProperty("hrt.api.base") + "/api/config/item";
		return url;
	}

	@Override
	protected void prepareParams() {
		PrefsHelper helper = new PrefsHelper(HrtApplication.getInstance());
		// 获取运行环境
		int enviromentState = helper.getInt("environmentState", ServerConfig.environment);

		// States 2 and 4 send fixed version strings; every other state sends AppConfig.versionTag.
		if (enviromentState == 2) {
			addParam("version", "1_0_0_20161213");
		} else if (enviromentState == 4) {
			addParam("version", "1_0_0_20161215");
		} else {
			addParam("version", com.britevel.hrt.config.AppConfig.versionTag);
		}
		addParam("app", "HRT");
		// 正式环境
		if (enviromentState == 3) {
			addParam("env", "prd");
		} else if (enviromentState == 2) {
			addParam("env", "sit");
		} else if (enviromentState == 4) {
			addParam("env", "test");
		} else if (enviromentState == 1) {
			addParam("env", "dev");
		}

		addParam("key", "app_start_config");
	}
}
