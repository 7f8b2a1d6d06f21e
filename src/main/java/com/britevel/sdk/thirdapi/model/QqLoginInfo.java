/*
 * Holder for the QQ profile that QqUserInfoListener fills from the user-info response plus the
 * session openId. It has setters only, so toString is the only way its values are read here.
 */
package com.britevel.sdk.thirdapi.model;

public class QqLoginInfo {

	private String nickName;
	private String openId;
	private String gender;
	private String headIcon;

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final void setOpenId(String openId) {
		this.openId = openId;
	}

	public final void setGender(String gender) {
		this.gender = gender;
	}

	public final void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	@Override
	public final String toString() {
		return "QQLoginInfo{" + "mNickName='" + nickName + '\'' + ", mOpenID='" + openId + '\'' + ", mGender='"
				+ gender + '\'' + ", nHeadIcon='" + headIcon + '\'' + '}';
	}
}
