package com.britevel.sdk.config;

/**
 * SDK 运行时配置。与 AppConfig 共用 loginToken（用户令牌）与 openToken，
 * 另记当前用户信息。
 */
public class SdkConfig extends AppConfig {

	// 当前用户信息（JSON），退出登录时清空
	public static String userInfo = null;
}
