/*
 * A JS callback that only writes the page's reply to the debug log and passes nothing on.
 */
package com.britevel.sdk.jsbridge;

import com.britevel.sdk.util.Logger;

final class LoggingCallback implements JsCallback {
	final BridgeWebView webView;

	LoggingCallback(BridgeWebView webView){ this.webView = webView;}

	@Override
	public final void onCallBack(String data) {
		Logger.debugLog("refresh data reponse data from js  " + data);
	}
}
