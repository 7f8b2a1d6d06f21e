/*
 * Holds an email sending reply. The state and errorCode keys go through their annotated setters,
 * and the other public fields are mapped directly. toString lists all five fields after the base
 * text.
 */
package com.britevel.hrt.response.login;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;

public class SendEamilResponse extends HrtBaseResponse {

	private static final long serialVersionUID = 5946727108635640234L;

	public boolean state;
	public String errorCode;
	public String emailLoginLink;
	public String skey;
	public int validTime;

	@JSONField(name = "state")
	public void setState(boolean pState) {
		state = pState;
	}

	/**
	 * Named setResult but bound to the errorCode key, so errorCode holds the reply's error text.
	 */
	@JSONField(name = "errorCode")
	public void setResult(String pMessage) {
		errorCode = pMessage;
	}

	@Override
	public String toString() {
		super.toString();
		mBuilder.append("state:").append(state).append("errorCode:").append(errorCode)
		.append("emailLoginLink:").append(emailLoginLink).append("skey:").append(skey).append("validTime:").append(validTime);
		return mBuilder.toString();
	}
}
