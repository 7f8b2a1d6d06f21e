/*
 * Receives one location outcome: a typed result, or an error code and message.
 */
package com.britevel.sdk.location;

public interface LocationCallback<T> {
	/**
	 * 定位成功的call back
	 */
	public void onSuccess(T result);

	public void onFailure(String error, String msg);
}
