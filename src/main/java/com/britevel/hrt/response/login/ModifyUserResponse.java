/*
 * Logs the user update reply and hands it to the base parse; code holds the reply's error code.
 */
package com.britevel.hrt.response.login;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class ModifyUserResponse extends HrtBaseResponse {
	private static final long serialVersionUID = 1927805120000801211L;

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("GetUserInfoResponse data:" + pData);
		return super.parse(pData);
	}
	
	public String code;  //错误码 0:正确执行
}
