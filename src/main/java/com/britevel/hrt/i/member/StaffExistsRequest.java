/*
 * Checks whether a user is a system staff member, sending fixed app version and channel values, a
 * fresh transactionUuid and every entry of the caller's map as its own parameter, without the
 * member token.
 */
package com.britevel.hrt.i.member;

import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * 是否为系统用户判定接口
 */
public final class StaffExistsRequest extends BaseRequest {
	private Map<String, String> params;

	public StaffExistsRequest(Map<String, String> params) {
		bodyType = ContentType.JSON_POST_NEW;
		requestMethod = HttpMethod.POST;
		useToken = false;
		this.params = params;

		setApiId("crt.mb.apps.StaffExists");

		prepareParams();
	}

	@Override
	public String getUrl() {
		String url = ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";

		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("appVersion", "0.5.0");
		addParam("channelId", "APP");
		addParam("transactionUuid", CommonUtils.generateUuid());
		// A null map sends only the three fixed parameters; map entries are added after them in
		// the map's key order, e.g. a map of mobile to x adds mobile=x.
		if (params != null) {
			Iterator<String> iterator = params.keySet().iterator();

			String key = null;
			String value = null;
			while (iterator.hasNext()) {
				key = iterator.next();
				value = params.get(key);
				addParam(key, value);
			}
		}
	}

}
