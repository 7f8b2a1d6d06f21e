/*
 * Callback interface that receives one string result through onCallBack.
 */
package com.britevel.sdk.jsbridge;

public interface CallBackFunction {
	 void onCallBack(String data);
}
