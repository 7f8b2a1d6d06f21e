/*
 * Plain bean holding the common attributes sent with each request, such as identifiers, token,
 * signature fields and timestamp. Every value is a String that stays null until its setter runs.
 * Getters and setters copy values as given, with no checks.
 */
package com.britevel.sdk.bean;

/**
 * 公共请求属性：请求报文 REQUEST.HRT_ATTRS 中的各字段。
 */
public class CommonHttpAttrs extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String Api_ID;
	private String Api_Version;
	private String App_Pub_ID;
	private String App_Sub_ID;
	private String App_Token;
	private String Format;
	private String Partner_id;
	/**
	 * The signature and its method are only stored here; nothing in this class computes or
	 * verifies them.
	 */
	private String Sign;
	private String Sign_Method;
	private String Sys_ID;
	/**
	 * Kept as a String, so its format is whatever the caller passes to the setter.
	 */
	private String Time_Stamp;

	public String getApi_ID() {
		return Api_ID;
	}

	public void setApi_ID(String api_ID) {
		Api_ID = api_ID;
	}

	public String getApi_Version() {
		return Api_Version;
	}

	public void setApi_Version(String api_Version) {
		Api_Version = api_Version;
	}

	public String getApp_Pub_ID() {
		return App_Pub_ID;
	}

	public void setApp_Pub_ID(String app_Pub_ID) {
		App_Pub_ID = app_Pub_ID;
	}

	public String getApp_Sub_ID() {
		return App_Sub_ID;
	}

	public void setApp_Sub_ID(String app_Sub_ID) {
		App_Sub_ID = app_Sub_ID;
	}

	public String getApp_Token() {
		return App_Token;
	}

	public void setApp_Token(String app_Token) {
		App_Token = app_Token;
	}

	public String getFormat() {
		return Format;
	}

	public void setFormat(String format) {
		Format = format;
	}

	public String getPartner_id() {
		return Partner_id;
	}

	public void setPartner_id(String partner_id) {
		Partner_id = partner_id;
	}

	public String getSign() {
		return Sign;
	}

	public void setSign(String sign) {
		Sign = sign;
	}

	public String getSign_Method() {
		return Sign_Method;
	}

	public void setSign_Method(String sign_Method) {
		Sign_Method = sign_Method;
	}

	public String getSys_ID() {
		return Sys_ID;
	}

	public void setSys_ID(String sys_ID) {
		Sys_ID = sys_ID;
	}

	public String getTime_Stamp() {
		return Time_Stamp;
	}

	public void setTime_Stamp(String time_Stamp) {
		Time_Stamp = time_Stamp;
	}
}
