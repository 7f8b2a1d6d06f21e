/*
 * Picks token and mobile out of the RETURN_DATA object of a password login reply, and keeps the
 * raw text for getJSONObject.
 */
package com.britevel.hrt.response.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

/**
 * @description:密码登陆接口返回对象
 */
public class LoginWithPWDResponse extends HrtBaseResponse {
	public String token;
	public String data;
	public String mobile;
	
	/**
	 * Returns the raw RETURN_DATA text, not a parsed object.
	 */
	public String getJSONObject() {
		return data;
	}

	
	@JSONField(name = "RETURN_DATA")
	public void setData(String value) {
		data=value;
		Logger.debugHrtLog("value=" + value);
		// Null or empty data skips parsing; otherwise a missing key sets its field to null.
		if (!TextUtils.isEmpty(data)) {
			JSONObject obj = JSON.parseObject(value);
			token = obj.getString("token");
			mobile = obj.getString("mobile");

		}

	}

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("PhoneLoginResponse data:" + pData);
		return super.parse(pData);
	}		
}
