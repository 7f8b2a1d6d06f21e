/*
 * Sends a member profile update to the open API. The token, channel, transaction and app version
 * parameters are always added; from the given UserInfo only fields holding text are added, so
 * empty or null fields are left out of the body.
 */
package com.britevel.hrt.i.member;

import android.text.TextUtils;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.user.UserInfo;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 修改会员信息
 */
public final class ModifyUserRequest extends BaseRequest {

	public UserInfo userInfo;

	public ModifyUserRequest(UserInfo userInfo) {
		Logger.debugHrtLog("ModifyUserRequest start");
		bodyType = ContentType.STRING;
		if (ServerConfig.releaseBuild) {
			bodyType = ContentType.JSON_POST_NEW;
		}
		requestMethod = HttpMethod.POST;
		this.userInfo = userInfo;
		setApiId("hrt.MP.Member.SelfFullUpdate");

		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.UpdateMemberInfo");
		}

		prepareParams();
	}

	@Override
	public String getUrl() {
		// Outside release builds the URL is empty; release builds use ServerConfig.openApiUrl.
		String url = ServerConfig.releaseBuild ? ServerConfig.openApiUrl : "";
		return url;
	}

	@Override
	protected void prepareParams() {
		addParam("token", AppConfig.loginToken);
		addParam("channelId", "ANDROID");
		addParam("transactionUuid", CommonUtils.generateUuid());
		addParam("appVersion", AppNavigator.getVersionName(HrtApplication.getInstance()));
		// With a null UserInfo only the four common parameters are sent.
		if (userInfo != null) {
			if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
				try {
					// The avatar URL is percent-decoded before sending, e.g. "a%2Fb.jpg" becomes
					// "a/b.jpg"; UTF-8 is always supported, so the catch is not expected to run.
					addParam("avatarUrl", URLDecoder.decode(userInfo.getAvatarUrl(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			if (!TextUtils.isEmpty(userInfo.getGender())) {
				addParam("gender", userInfo.getGender());
			}

			if (!TextUtils.isEmpty(userInfo.getBirthdate())) {
				addParam("birthdate", userInfo.getBirthdate());
			}

			if (!TextUtils.isEmpty(userInfo.getNickname())) {
				addParam("nickname", userInfo.getNickname());
			}

			if (!TextUtils.isEmpty(userInfo.getMemberName())) {
				addParam("memberName", userInfo.getMemberName());
			}

			// Certificate type and code are checked separately, so one can be sent without the
			// other.
			if (!TextUtils.isEmpty(userInfo.getCertType())) {
				addParam("certType", userInfo.getCertType());
			}

			if (!TextUtils.isEmpty(userInfo.getCertCode())) {
				addParam("certCode", userInfo.getCertCode());
			}
		}

	}

}
