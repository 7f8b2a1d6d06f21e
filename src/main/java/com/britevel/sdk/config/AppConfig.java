/*
 * Global mutable settings shared through public static fields: app and user identifiers, tokens,
 * retry count, protocol version and storage paths. The storage paths are computed once, at class
 * load, from the external storage directory. tempDir and appCacheDir are therefore fixed siblings
 * under storageRoot.
 */
package com.britevel.sdk.config;

import android.os.Environment;

import java.io.File;

/**
 * <p>App configuration</p>
 */
public class AppConfig {

	public static String appId = "";

	public static String appKey = "";

	public static String channelId = "";

	public static String userId = "";

	public static String token = "";

	public static int maxRetryCount = 3;

	public static String version = "2.0";

	public static String platform = "APP";

	public static String loginToken = null;

	public static String sessionId = "";

	public static String openToken = null;

	// 当前登录用户手机号
	public static String phone = null;

	// 微博开放平台AppKey
	public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";

	// 虚拟商品订单的默认收货人姓名
	public static String defaultName = "";


	/**
	 * 下载路径
	 */
	public static String downloadDir = null;
	/**存储根路径**/
	public static String storageRoot = Environment.getExternalStorageDirectory()+File.separator+""+File.separator;
	/**下载临时目录**/
	public static String tempDir = storageRoot+"temp";
	/**应用缓存目录**/
	public static String appCacheDir = storageRoot+"appCache";
	
	
	/**
	 * Compares the current version string to "2.0"; version must not be null or this throws.
	 */
	public static boolean isVersionTwo() {
		return version.equals("2.0");
		}
}
