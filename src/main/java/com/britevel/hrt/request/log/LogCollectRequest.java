/*
 * Builds a POST that uploads the collected operation logs together with the user token and a
 * device description. Both constructors set the method and format, then call buildParams, which
 * adds the source code, a userInfo object holding LibConstants.HRT_TOKEN, the JSON from
 * getDeviceInfo, and the operation logs the database helper returns at that moment. The
 * three-argument constructor uses the open API JSON format. The no-argument constructor uses the
 * newer JSON post format with an API id. fetchUrl returns the configured open API URL in both
 * cases.
 */
package com.britevel.hrt.request.log;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.OperationLogInfo;
import com.britevel.hrt.bean.log.HrtAttrs;
import com.britevel.hrt.bean.log.RequestData;
import com.britevel.hrt.constants.ConfigCaches;
import com.britevel.hrt.db.HrtDBHelper;
import com.britevel.hrt.request.HrtBaseRequest;
import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.netmanager.TaskEnum;
import com.britevel.sdk.utils.HrtLogUtils;
import com.britevel.sdk.utils.ToolBaseUtils;

import java.util.List;

/**
 * <p> 日志收集请求
 */
public class LogCollectRequest extends HrtBaseRequest {
	public HrtAttrs hrtAttrs;
	public RequestData requestData;
	public int reqParam;

	// 上传日志接口
	public LogCollectRequest(HrtAttrs hrtAttrs,RequestData requestData,int reqParam){
		this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        format = TaskEnum.ParamFormat.JSON_OPEN_API;
		this.hrtAttrs=hrtAttrs;
		this.requestData=requestData;
		this.reqParam=reqParam;
		this.buildParams();
	}

	/**
	 * The token and the logs are read while the object is built, so a request built earlier
	 * carries the logs stored at that time, not ones written later.
	 */
	public LogCollectRequest() {
		this.requestMethod = TaskEnum.TaskRequestMothed.POST;
        format = TaskEnum.ParamFormat.JSON_POST_NEW;
        // The API id is set only on this construction path.
        setApiId("crt.crtdata.collect.app");
		this.buildParams();
	}

    @Override
    protected void buildParams() {
        addParam("src_sys_code", "app");

        // 用户信息
        JSONObject userInfoJson = new JSONObject();
        userInfoJson.put("token", LibConstants.HRT_TOKEN);
        addParam("userInfo", userInfoJson);

        // 设备信息
		JSONObject deviceInfoJson = getDeviceInfo();
        addParam("deviceInfo", deviceInfoJson);

        // 事件信息
		HrtDBHelper mHrtDBHelper = (HrtDBHelper) HrtDBHelper.getInstance(HrtApplication.mHrtApplication);
		// The helper comes from the application instance, and the whole list is added as one
		// parameter value rather than one parameter per event.
		List<OperationLogInfo> mOperationLogInfo = mHrtDBHelper
				.getOperationLog();
		addParam("eventsInfo", mOperationLogInfo);
    }

	/**
	 * Assembles the device JSON with the keys id, capacity, ScreenSize, OSName, AppVersion and
	 * OSVersion, reading telephony, window and package details through the application context.
	 */
	public JSONObject getDeviceInfo() {
		JSONObject deviceInfoJson = new JSONObject();
		Context localContext = HrtApplication.getInstance().getBaseContext();
		TelephonyManager tm = (TelephonyManager) localContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 手机型号
		String model = android.os.Build.MODEL;
		HrtLogUtils.w("手机型号:" + model);
		// Subscriber Id的数据,SIM卡的IMSI Id (固定已知位长，用于全球唯一表示一个GSM用户身份)
		String subscriberId = tm.getSubscriberId();
		// The IMEI: International Mobile Equipment Identity（国际移动设备标识）
		String imeiPhone = tm.getDeviceId();

		// The IMEI is preferred as the id; when it is null or empty the subscriber id is used
		// instead, which may itself be null.
		if (!TextUtils.isEmpty(imeiPhone)) {
			deviceInfoJson.put("id", imeiPhone);
		} else {
			deviceInfoJson.put("id", subscriberId);
		}
		String cpu_abi = android.os.Build.CPU_ABI;
		String tm_info = ToolBaseUtils.getTotalMemory(HrtApplication
				.getInstance());
		deviceInfoJson.put("capacity", tm_info);
		// 屏幕大小
		WindowManager wm = (WindowManager) localContext
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// 获得屏幕密度dpi
		int dpi = dm.densityDpi;
		int ScreenWidth = dm.widthPixels;
		int ScreenHeight = dm.heightPixels;

		String type = ToolBaseUtils.getNetworkType(localContext);
		HrtLogUtils.w("网络类型--" + type);
		// Width and height are taken in pixels from the default display's metrics, giving a string
		// such as 1080X1920.
		deviceInfoJson.put("ScreenSize", ScreenWidth + "X" + ScreenHeight);
		deviceInfoJson.put("OSName", "ANDROID");
		String app_versionName = ToolBaseUtils
				.getVersionName(HrtApplication.getInstance());
		String app_versionCode = ToolBaseUtils.getVersionCode(HrtApplication
				.getInstance());
		// Version name and code are joined with an underscore; for example, name 2.1 and code 15
		// give 2.1_15.
		deviceInfoJson.put("AppVersion", app_versionName + "_"
				+ app_versionCode);
		deviceInfoJson.put("OSVersion", Build.VERSION.RELEASE);
		return deviceInfoJson;
	}

    @Override
    public String fetchUrl() {
		String url;
		url = ConfigCaches.openApiUrl;
        return url;
    }
}
