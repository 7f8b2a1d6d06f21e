/*
 * Holds the header fields and payload of one API call; ApiSigner.buildSignature reads every field
 * through its getter and signs it, so each field here maps to one signature key. Values are plain
 * strings stored as set, with no checks, and a field left unset enters the signature as the text
 * null. The fastjson annotation keeps the client secret out of JSON output and input, but the
 * secret still takes part in signing.
 */
package com.britevel.sdk.k.signing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 签名对象
 */
public final class ApiRequest implements Serializable {

	/**
	 * Fixed serial version, so serialized forms stay compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 客户端标识
	 */
	private String appSubId;
	
	/**
	 * 客户端密钥
	 */
	@JSONField(serialize = false, deserialize = false)
	private String appToken;
	
	/**
     * 请求关键字
     */
    private String apiId;

    /**
     * 接口版本号
     */
    private String apiVersion;
    
    /**
     * 请求的时间
     */
    private String timeStamp;

    /**
     * 签名方式
     */
    private String signMethod;

    /**
     * 请求方的数据格式
     */
    private String format;

    /**
     * 商户号
     */
    private String partnerId;

    /**
     * 外部商户系统标识
     */
    private String sysId;
    
    /**
     * Signed under the key App_Pub_ID.
     */
    private String appPubId;
    
    /**
     * 请求数据
     */
    private String requestData;
    
    
	public final String getRequestData() {
		return requestData;
	}

	public final void setRequestData(String requestData) {
		this.requestData = requestData;
	}

	public final String getAppSubId() {
		return appSubId;
	}

	public final void setAppSubId(String appSubId) {
		this.appSubId = appSubId;
	}

	/**
	 * ApiSigner reads this for the App_Token signature entry, separately from the token it
	 * receives as the signing suffix.
	 */
	public final String getAppToken() {
		return appToken;
	}

	public final void setAppToken(String appToken) {
		this.appToken = appToken;
	}

	public final String getApiId() {
		return apiId;
	}

	public final void setApiId(String apiId) {
		this.apiId = apiId;
	}

	public final String getApiVersion() {
		return apiVersion;
	}

	public final void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public final String getTimeStamp() {
		return timeStamp;
	}

	public final void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public final String getSignMethod() {
		return signMethod;
	}

	public final void setSignMethod(String signMethod) {
		this.signMethod = signMethod;
	}

	public final String getFormat() {
		return format;
	}

	public final void setFormat(String format) {
		this.format = format;
	}

	public final String getPartnerId() {
		return partnerId;
	}

	public final void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public final String getSysId() {
		return sysId;
	}

	public final void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public final String getAppPubId() {
		return appPubId;
	}

	public final void setAppPubId(String appPubId) {
		this.appPubId = appPubId;
	}

}
