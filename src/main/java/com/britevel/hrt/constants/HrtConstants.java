/*
 * Mutable static session values and page addresses shared across screens, each starting empty or
 * null until something sets it. They are plain statics without synchronization, so they last only
 * for the process and any code may overwrite them.
 */
package com.britevel.hrt.constants;

import com.britevel.sdk.common.LibConstants;
import com.britevel.sdk.location.LocationModel;

/**
 * 应用常量与会话值。继承 LibConstants，所以 HRT_TOKEN、HRT_USERID 与库层共用同一份值；
 * 页面地址由 ConfigCaches 从启动配置中填入。
 */
public class HrtConstants extends LibConstants {

	// 订单中心当前的操作，处理完置空
	public static String ORDER_OPERATE_TYPE = "";

	// 最近一次定位结果
	public static LocationModel locationModel;

	// 钱包、支付
	public static String WALLET_URL = "";
	/**
	 * Empty until filled; a page opened before then gets an empty address.
	 */
	public static String HUARUN_PG_URL = "";
	public static String PAY_URL = "";

	// 设置与会员页面
	public static String SETTINGS_ABOUT_PAGE_URL = "";
	public static String SETTINGS_HELP_PAGE_URL = "";
	public static String SETTINGS_FIRST_SET_PWD_URL = "";
	public static String SETTINGS_RESET_PWD_URL = "";
	public static String SETTINGS_POINT_RULE_URL = "";
	public static String SETTINGS_SERVICE_AGREEMENT_URL = "";
	public static String SETTINGS_FEEDBACK_URL = "";
	public static String PERSONEL_LEVEL_URL = "";
	public static String CARD_POWER_URL = "";
}
