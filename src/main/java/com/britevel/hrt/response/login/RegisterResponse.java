/*
 * Registration response: fastjson passes the JSON key result to setResult, which stores it in the
 * inherited result field shown by toString.
 */
package com.britevel.hrt.response.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;

public class RegisterResponse extends HrtBaseResponse{

	private static final long serialVersionUID = 6210889742579911825L;

	@JSONField(name = "result")
	public void setResult(String result) {
		this.result = result;
	}

	@Override
	public String toString() {
		super.toString();
		// A null result prints as result:null.
		return mBuilder.append("result:").append(result == null ? null : result).
				toString();
	}

}
