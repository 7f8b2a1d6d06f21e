/*
 * Reads whether the phone number already exists from the isExist flag inside the "data" object.
 */
package com.britevel.hrt.response.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;

public class PhoneLoginCheckResponse extends HrtBaseResponse {
	private boolean isExist = false;

	public boolean isExist() {
		return isExist;
	}

	@JSONField(name = "data")
	public void setData(String value) {
		// Null or empty data leaves isExist at its false default.
		if (!TextUtils.isEmpty(value)) {
			JSONObject obj = JSON.parseObject(value);
			// The Boolean from getBoolean is unboxed into the primitive field.
			isExist = obj.getBoolean("isExist");
		}
	}

	@Override
	public ResponseCodes parse(String pData) {
		return super.parse(pData);
	}

}
