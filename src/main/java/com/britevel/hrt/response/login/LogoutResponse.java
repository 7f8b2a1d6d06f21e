/*
 * Logs the logout reply, lets the base parse fill it, and reports result in toString.
 */
package com.britevel.hrt.response.login;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

public class LogoutResponse extends HrtBaseResponse {
	private static final long serialVersionUID = -2765382988725519857L;

	public String result;

	@Override
	public ResponseCodes parse(String pData) {
		Logger.debugHrtLog("LogoutResponse data:" + pData);
		
		return super.parse(pData);
	}
	@Override
	public String toString() {
		super.toString();
		// When result is null, toString returns null instead of the base text.
		if (result != null) {
			mBuilder.append("result:").append(result);
			return mBuilder.toString();
		}
		return null;
	}
}
