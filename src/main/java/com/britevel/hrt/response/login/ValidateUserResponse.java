/*
 * Reads a user validation reply. state and skey come in through annotated setters, and toString
 * appends state, errorCode and skey to the base text.
 */
package com.britevel.hrt.response.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;

public class ValidateUserResponse extends HrtBaseResponse {
	private static final long serialVersionUID = -1373020411675553797L;

	public boolean state;
	public String errorCode;
	public String skey;
	public String showEmail;

	@JSONField(name = "skey")
	public void setResult(String pMessage) {
		// Receiving an skey also turns off isSaveDB for this response.
		isSaveDB = false;
		skey = pMessage;
	}

	@JSONField(name = "state")
	public void setState(boolean pState) {
		state = pState;
	}

	@Override
	public String toString() {
		super.toString();
		mBuilder.append("state:").append(state).append("errorCode:")
				.append(errorCode).append("skey:").append(skey);
		return mBuilder.toString();
	}

}
