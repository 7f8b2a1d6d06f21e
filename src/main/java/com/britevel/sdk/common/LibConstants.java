/*
 * Public, non-final static strings shared across the library for session values and third-party
 * app ids. Any code can overwrite them at any time.
 */
package com.britevel.sdk.common;

/**
 * 库层常量与会话值：用户令牌、用户id、会员卡号、第三方平台的 AppId。
 */
public class LibConstants {

	// 用户令牌（旧接口从响应头 token 取得）
	public static String HRT_TOKEN = "";

	// 用户id
	public static String HRT_USERID = "";

	// 会员卡号
	public static String HRT_USER_CARD_NO = "";

	// 应用令牌（配置中的 app_token_*）
	public static String APP_TOKEN = "";

	// 第三方平台
	public static String WX_APP_ID = "YOUR_WX_APP_ID";
	public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
	public static String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static String SINA_APP_ID = "YOUR_SINA_APP_ID";
}
