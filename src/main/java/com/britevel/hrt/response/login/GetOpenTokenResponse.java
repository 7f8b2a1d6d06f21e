/*
 * Takes an open token from the "data" object of a reply and makes it current. setData keeps the
 * raw text. When the object has an openToken key, the value is stored in the openToken field, in
 * preferences and in AppConfig.openToken. setData does not touch mobile or memberId.
 */
package com.britevel.hrt.response.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.PrefsHelper;

public class GetOpenTokenResponse extends HrtBaseResponse {
	public String data;
	public String openToken;
	public String mobile;
	public String memberId;

	
	@JSONField(name = "data")
	public void setData(String value) {
		data=value;
		// Null or empty data skips parsing, but it still overwrites the data field.
		if (!TextUtils.isEmpty(data)) {
			JSONObject obj = JSON.parseObject(value);
			// The token is saved in prefs and set as AppConfig.openToken. Without the key, both keep
			// their earlier values.
			if (obj.containsKey("openToken")) {
				openToken = obj.getString("openToken");
				new PrefsHelper(HrtApplication.getInstance()).putString("openToken", openToken);
				AppConfig.openToken=openToken;
			}

		}

	}

	@Override
	public ResponseCodes parse(String pData) {
		return super.parse(pData);
	}		
	
}
