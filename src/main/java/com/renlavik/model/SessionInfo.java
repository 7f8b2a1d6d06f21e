package com.renlavik.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.renlavik.base.result.Result2;

import java.util.HashSet;

public final class SessionInfo implements Result2 {

	public HashSet<String> sets = new HashSet<String>();
	// JSON keys are kept as serialized by the app
	@SerializedName("a")
	private String token;
	@SerializedName("b")
	private String userId;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Gson writes token and userId under the keys "a" and "b", so renaming the Java fields does
	 * not change the JSON.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
