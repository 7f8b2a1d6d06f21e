package com.renlavik.model;

import com.google.gson.Gson;
import com.renlavik.base.result.Result2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class FingerprintInfo implements Result2 {

	public String smyBlackBox;
	/*系统平台（Android/iOS）*/
	public String operationSys = "android";
	/*设备型号*/
	public String phoneModel;
	/*操作系统版本*/
	public String operationSysVersion;
	/*手机唯一标识*/
	public String phoneMarker;
	/* IMEI */
	public String imei;
	/*设备唯一识别码（MAC）*/
	public String mac;
	/*设备唯一ID*/
	public String deviceUniqueId;
	/*经度*/
	public String longiTude;
	/*纬度*/
	public String latiTude;
	public String browserVersion;
	/*浏览器类型*/
	public String browserType;
	/*内网IP*/
	public String intranelIP;
	/*字体*/
	public String font;
	/*是否模拟器*/
	public String isEmulator;
	/*计算机名称*/
	public String computerHost;
	/*手机运营商*/
	public String phoneOperator;
	/*网络类型(4G/Wifi)*/
	public String networkType;
	/*分辨率*/
	public String resolution;
	/*字体大小*/
	public String fontSize;
	/*地理位置*/
	public String gpsAddress = "示例省示例市示例区示例街道示例路";

	/**
	 * Returns the Gson JSON URL-encoded as UTF-8, so spaces become '+' and the result fits a query
	 * or form value. Returns null if encoding throws.
	 */
	@Override
	public String toString() {
		String res = null;
		try {
			res = URLEncoder.encode(new Gson().toJson(this), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return res;
	}
}
