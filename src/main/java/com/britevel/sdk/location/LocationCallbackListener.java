/*
 * Generic listener: onSuccess takes a typed result, and onFailure takes an error code and a
 * message.
 */
package com.britevel.sdk.location;

public interface LocationCallbackListener<T>{
	public void onSuccess(T result);
	public void onFailure(String errorCode, String msg);
}
