/*
 * Extracts an uploaded avatar's URL from the reply. The RETURN_DATA value goes to setReturnData,
 * which keeps the raw text in data and copies a non-empty avatarUrl. setData does the same for a
 * direct call. IsOk checks the code field when it is present and otherwise falls back to
 * isSuccess.
 */
package com.britevel.hrt.response.login;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class AvataruUploadResponse extends HrtBaseResponse {

	public String code; // 错误码 0:正确执行
	public String resCode;
	private String avatarUrl;
	private String data;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getJSONObject() {
		return data;
	}

	public void setData(String pValue) {
		data = pValue;
		JSONObject obj = JSON.parseObject(data);
		// A null parse result leaves avatarUrl as it was, and so does an empty avatarUrl value.
		if (obj != null) {
			if (!TextUtils.isEmpty(obj.getString("avatarUrl"))) {
				avatarUrl = obj.getString("avatarUrl");
			}
		}

	}
	 @JSONField(name = "RETURN_DATA")
		public void setReturnData(String value) {
			Logger.debugHrtLog("value=" + value);
			data = value;
			JSONObject obj = JSON.parseObject(data);
			if (obj != null) {
				if (!TextUtils.isEmpty(obj.getString("avatarUrl"))) {
					avatarUrl = obj.getString("avatarUrl");
				}
			}
		}

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("AvataruUploadResponse data:" + pData);
		return super.parse(pData);
	}

	public boolean IsOk() {
		if (code != null && code instanceof String) {
			// Only the exact string "00000000" counts as success here.
			return code.equals("00000000");
		} else {
			return isSuccess();
		}
	}

}
