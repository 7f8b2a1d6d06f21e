package com.britevel.hrt.response.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;

public class CommitStaffCheckResponse extends HrtBaseResponse {
	private String randomCode;

	public String getRandomCode() {
		return randomCode;
	}

	@JSONField(name = "data")
	public void setData(String value) {
		// value may be null here; a null value is skipped before trim runs. randomCode is
		// read only when the text mentions it.
		if (value != null && !TextUtils.isEmpty(value.trim()) && value.contains("randomCode")) {
			JSONObject obj = JSON.parseObject(value);
			randomCode = obj.getString("randomCode");
		}
	}

	@Override
	public ResponseCodes parse(String pData) {
		return super.parse(pData);
	}

}
