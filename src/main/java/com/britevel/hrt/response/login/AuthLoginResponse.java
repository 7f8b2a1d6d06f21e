/*
 * Reads a login result whose "userid" value is itself a JSON object string. setStatus parses that
 * string and copies each of ten listed keys into the matching public field as text. Both
 * constructors turn off isSaveDB, and the one taking a Context also keeps it in mContext. toString
 * adds status and userid to the base builder.
 */
package com.britevel.hrt.response.login;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.hrt.response.HrtBaseResponse;

public class AuthLoginResponse extends HrtBaseResponse {
	private static final long serialVersionUID = -970390205745569140L;
	public Context mContext;
	public String status;
	public String userid;
	public String id;
	public String lastModifiedTime;
	public String isEnable;
	public String createTime;
	public String source;
	public String lastModifiedUserId;
	public String source_entrance;
	public String nickName;
	public String openId;
	public String createUserId; 

	public AuthLoginResponse() {
		super();
		isSaveDB=false;
	}

	public AuthLoginResponse(Context pContext) {
		super();
		mContext = pContext;
		isSaveDB=false;
	}

	
	/**
	 * Bound to the "userid" key. A key that is absent or null in the nested object leaves its
	 * field untouched, and a number such as createTime is stored as its toString text.
	 */
	@JSONField(name = "userid")
	public void setStatus(String pValue) {
		JSONObject obj = JSONObject.parseObject(pValue);
		
		if (obj.get("id") != null) {
			id = obj.get("id").toString();
		}
		if (obj.get("lastModifiedTime") != null) {
			lastModifiedTime = obj.get("lastModifiedTime").toString();
		}
		if (obj.get("isEnable") != null) {
			isEnable = obj.get("isEnable").toString();
		}
		if (obj.get("createTime") != null) {
			createTime = obj.get("createTime").toString();
		}
		if (obj.get("source") != null) {
			source = obj.get("source").toString();
		}
		if (obj.get("lastModifiedUserId") != null) {
			lastModifiedUserId = obj.get("lastModifiedUserId").toString();
		}
		if (obj.get("source_entrance") != null) {
			source_entrance = obj.get("source_entrance").toString();
		}
		if (obj.get("nickName") != null) {
			nickName = obj.get("nickName").toString();
		}
		if (obj.get("openId") != null) {
			openId = obj.get("openId").toString();
		}
		if (obj.get("createUserId") != null) {
			createUserId = obj.get("createUserId").toString();
		}
	}

	@Override
	public String toString() {
		// The base call is made for what it writes into mBuilder; its return value is not used.
		super.toString();
		mBuilder.append("status:").append(status).append("userid")
				.append(userid);
		return mBuilder.toString();
	}

}
