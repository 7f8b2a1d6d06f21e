/*
 * Callback that receives the Observable and the finished response when a request completes.
 */
package com.britevel.sdk.netmanager.net;

import com.britevel.sdk.netmanager.response.BaseResponse;

public interface Observer {
	public void update(Observable o, BaseResponse response);

}
