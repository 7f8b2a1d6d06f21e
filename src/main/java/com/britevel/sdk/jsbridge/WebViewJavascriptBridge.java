/*
 * Bridge contract that sends string data, optionally with a response callback.
 */
package com.britevel.sdk.jsbridge;

public interface WebViewJavascriptBridge {
	
	public void send(String data);

    public void send(String data, CallBackFunction responseCallback);
}
