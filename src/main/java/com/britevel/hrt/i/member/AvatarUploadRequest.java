/*
 * Uploads a member avatar by reading the image file, Base64-encoding its bytes and sending them
 * with the file name, token and app version. Release builds switch the body to JSON_POST_NEW and
 * the URL to the open API; other builds keep JSON_POST and a fixed upload address.
 */
package com.britevel.hrt.i.member;

import android.util.Base64;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class AvatarUploadRequest extends BaseRequest {

	public String token;// 业务令牌
	public String imagePath;// 头像图片路径

	public AvatarUploadRequest(String token, String imagePath) {
		bodyType = ContentType.JSON_POST;
		if (ServerConfig.releaseBuild) {
			bodyType = ContentType.JSON_POST_NEW;
		}
		requestMethod = HttpMethod.POST;
		this.token = token;
		this.imagePath = imagePath;

		setApiId("hrt.MP.Member.UploadAvatar");

		if (AppConfig.isVersion2()) {
			setApiId("crt.mb.apps.UploadAvatar");
		}

		prepareParams();
	}

	@Override
	public String getUrl() {
		String url = "http://203.0.113.11:21210/member/baseinfo/upload/avatar.htm";
		url = ServerConfig.releaseBuild ? ServerConfig.openApiUrl : url;
		Logger.debugHrtLog("AvatarUploadRequest URL=" + url);
		return url;
	}

	@Override
	protected void prepareParams() {

		addParam("token", token);
		addParam("channelId", "APP");
		addParam("transactionUuid", CommonUtils.generateUuid());
		addParam("appVersion", AppNavigator.getVersionName(HrtApplication.getInstance()));
		byte[] buffer = null;
		String mediaFileName = FileUtils.getFileName(imagePath);// 文件名称

		addParam("imageFileName", mediaFileName);

		// try-with-resources closes the stream even when reading fails. The buffer is sized from
		// available() and filled by a single read.
		try (FileInputStream fin = new FileInputStream(imagePath)) {
			// 建立合适文件大小的数组
			buffer = new byte[fin.available()];
			// 读取文件内容
			fin.read(buffer);
			// NO_WRAP leaves out line breaks, so the image goes out as one continuous Base64
			// string.
			addParam("imageBytes", Base64.encodeToString(buffer, Base64.NO_WRAP | Base64.CRLF));
			Logger.debugHrtLog("imageBytes=" + Base64.encodeToString(buffer, Base64.NO_WRAP | Base64.CRLF));
			Logger.debugHrtLog("imageBytes Base64 OK");

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
