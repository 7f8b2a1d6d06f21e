/*
 * Gathers device, app and location details into a deviceInfo JSON object and sends them to the
 * open API together with the token and the stored operation logs. Everything is collected inside
 * prepareParams, which the constructor calls after choosing the API id from
 * ServerConfig.environment, so each new instance reads the device and database afresh.
 */
package com.britevel.hrt.i.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.config.ServerConfig;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.database.HrtDatabaseHelper;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.hrt.request.BaseRequest;
import com.britevel.sdk.config.AppConfig;
import com.britevel.sdk.task.ContentType;
import com.britevel.sdk.task.HttpMethod;
import com.britevel.sdk.util.CommonUtils;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.PrefsHelper;

import java.util.List;

public final class DeviceInfoRequest extends BaseRequest {

	public DeviceInfoRequest() {
		requestMethod = HttpMethod.POST;
		bodyType = ContentType.JSON_POST_NEW;
		// Only environment 3 uses the app id; every other environment uses the sit01 id.
		if (ServerConfig.environment == 3) {
			setApiId("crt.data.public.app");
		} else {
			setApiId("crt.data.public.sit01");
		}
		prepareParams();
	}

	@Override
	public String getUrl() {

		return ServerConfig.openApiUrl;
	}

	@Override
	protected void prepareParams() {
		// commonAttrs is set up first, then given API version 0.2.0 for this request.
		initCommonAttrs();
		commonAttrs.setApi_Version("0.2.0");
		addParam("transactionUuid", CommonUtils.generateUuid());
		addParam("token", AppConfig.loginToken);
		addParam("channelId", AppConfig.platform);
		addParam("src_sys_code", "app");
		addParam("version", "1.0");

		JSONObject userInfo = new JSONObject();
		userInfo.put("token", AppConfig.loginToken);
		addParam("userInfo", userInfo);
		JSONObject deviceInfo = new JSONObject();
		Context context = HrtApplication.getInstance().getBaseContext();

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String phoneModel = android.os.Build.MODEL;

		Logger.debugHrtLog("手机型号:" + phoneModel);
		String imsiStr = null;
		String tmDevice = null;
		// Reading phone identifiers can throw SecurityException when the permission is not
		// granted; both values then stay null.
		try {
			imsiStr = tm.getSubscriberId();
			tmDevice = tm.getDeviceId();
		} catch (SecurityException e) {
			// The id is set again from AppNavigator.getDeviceId below.
		}
		// The device id is preferred and the subscriber id is the fallback; this entry is
		// overwritten by the AppNavigator.getDeviceId value further down.
		if (!TextUtils.isEmpty(tmDevice)) {
			deviceInfo.put("id", tmDevice);
		} else {
			deviceInfo.put("id", imsiStr);
		}

		// Integer division drops the fraction: a total of 40000000000 gives 37, sent as "37G".
		deviceInfo.put("capacity", String.valueOf(CommonUtils.getTotalStorage() / 1073741824) + "G");
		deviceInfo.put("brand", android.os.Build.BRAND);
		deviceInfo.put("OSVersion", phoneModel);

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metric = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metric);
		int density = metric.densityDpi;
		int screenW = metric.widthPixels;
		int screenH = metric.heightPixels;

		Logger.debugHrtLog("网络类型--" + CommonUtils.getNetworkType(context));
		deviceInfo.put("AppVersion", AppNavigator.getVersionName(HrtApplication.getInstance()) + "_"
				+ AppNavigator.getVersionCode(HrtApplication.getInstance()));
		deviceInfo.put("OSName", "ANDROID");
		// Screen size is sent as width_height, e.g. 1080_1920.
		deviceInfo.put("ScreenSize", screenW + "_" + screenH);

		PrefsHelper helper = new PrefsHelper(HrtApplication.getInstance());
		String latitude = helper.getString("Latitude");
		String lng = helper.getString("Longitude");

		// Longitude comes first: stored values 31.2 for latitude and 121.5 for longitude give
		// "121.5_31.2".
		deviceInfo.put("coordinate", lng + "_" + latitude);

		// This put replaces the model stored under OSVersion above, so the OS release string is
		// what is sent.
		deviceInfo.put("OSVersion", Build.VERSION.RELEASE);
		deviceInfo.put("id", AppNavigator.getDeviceId(HrtApplication.fromContext(context)));
		addParam("deviceInfo", deviceInfo);

		List<OperationLogInfo> operationLogs = ((HrtDatabaseHelper) HrtDatabaseHelper.getInstance(HrtApplication.instance))
				.getOperationLogs();

		// The operation-log rows that HrtDatabaseHelper.getOperationLogs returns go out in the same request as eventsInfo.
		addParam("eventsInfo", operationLogs);

	}
}
