/*
 * Callback contract for receiving a response from an Observable2 when data changes.
 */
package com.britevel.sdk.j.request;

import com.britevel.sdk.request.callback.RequestCallback;
import com.britevel.sdk.response.BaseResponse2;

public interface Observer2 extends RequestCallback {
	// 数据变化时调用此方法
	void update(Observable2 observable, BaseResponse2 response);
}
