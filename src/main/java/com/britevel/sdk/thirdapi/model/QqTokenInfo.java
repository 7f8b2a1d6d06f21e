/*
 * QQ login token, parsed by fastjson from the login response in QqLoginListener or built in
 * QqHelper.login from an existing session. expiresIn stays 0 when never set, and QqHelper.login
 * leaves every field unset unless all three values are usable.
 */
package com.britevel.sdk.thirdapi.model;

import com.britevel.sdk.bean.BaseBean;

public class QqTokenInfo extends BaseBean {

	private static final long serialVersionUID = -1552450435419671475L;
	private String openId;
	private String accessToken;
	private long expiresIn;

	public final String getOpenId() {
		return openId;
	}

	public final void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public final void setOpenId(String openId) {
		this.openId = openId;
	}

	public final String getAccessToken() {
		return accessToken;
	}

	public final void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public final long getExpiresIn() {
		return expiresIn;
	}
}
