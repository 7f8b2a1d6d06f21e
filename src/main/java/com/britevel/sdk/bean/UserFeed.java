/*
 * Bean of four string fields handed to web pages, each with a plain getter and setter that store
 * values as given.
 */
package com.britevel.sdk.bean;

/**
 * 交给网页的用户信息（JS 桥 getUserInfo、页面 userInfo 参数），toString 即其 JSON。
 */
public class UserFeed extends BaseBean {
	private static final long serialVersionUID = 1L;

	/**
	 * Each field stays null until set; nothing here checks or trims the values.
	 */
	private String token;
	private String phone;
	private String mId;
	private String level;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
