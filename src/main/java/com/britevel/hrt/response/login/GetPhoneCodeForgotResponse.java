/*
 * Response for the forgot-password phone code: fastjson routes the JSON key state through
 * setResult into state, and fills msg by name.
 */
package com.britevel.hrt.response.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;

public class GetPhoneCodeForgotResponse extends HrtBaseResponse{

	private static final long serialVersionUID = -7122099872852386863L;

	@JSONField(name = "state")
	public void setResult(String state) {
		this.state = state;
	}
	
	public String state;
	
	public String msg;
	
	@Override
	public String toString() {
		super.toString();
		// Prints with no separator, e.g. state:1msg:ok.
		return mBuilder.append("state:").append(state).append("msg:").append(msg).
				toString();
	}

}
