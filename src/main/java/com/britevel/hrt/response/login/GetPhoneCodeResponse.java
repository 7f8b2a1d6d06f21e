/*
 * Logs the raw phone code reply before the base parse, and reports success through IsOk.
 */
package com.britevel.hrt.response.login;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class GetPhoneCodeResponse extends HrtBaseResponse {
	private static final long serialVersionUID = 1927805120000801211L;
	public String obj;
	public String code; // 错误码 0:正确执行
	public String resCode;

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("GetPhoneCodeResponse data:" + pData);
		return super.parse(pData);
	}

	public boolean IsOk() {
		if (code != null && code instanceof String) {
			// A non-null code must equal "00000000"; without a code, the base isSuccess decides.
			return code.equals("00000000");
		} else {
			return isSuccess();
		}
	}
}
