/*
 * Reads the isValid flag and randomCode from the "data" object of a code check reply.
 */
package com.britevel.hrt.response.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;

public class CheckCodeResponse extends HrtBaseResponse {
	private boolean isValid = false;
	private String randomCode;

	public boolean isValid() {
		return isValid;
	}

	public String getRandomCode() {
		return randomCode;
	}

	@JSONField(name = "data")
	public void setData(String value) {
		// Null or empty data leaves isValid false and randomCode null; getBooleanValue also gives
		// false when isValid is absent.
		if (!TextUtils.isEmpty(value)) {
			JSONObject obj = JSON.parseObject(value);
			isValid = obj.getBooleanValue("isValid");
			randomCode = obj.getString("randomCode");
		}
	}

	@Override
	public ResponseCodes parse(String pData) {
		return super.parse(pData);
	}

}
