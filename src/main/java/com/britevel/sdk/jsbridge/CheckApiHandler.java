/*
 * A bridge handler that logs whatever the page sends and always replies with the fixed text
 * "checkJsApi", whatever the input.
 */
package com.britevel.sdk.jsbridge;

import com.britevel.sdk.util.Logger;

final class CheckApiHandler implements BridgeHandler {
    final BridgeWebView webView;

    CheckApiHandler(BridgeWebView webView){ this.webView = webView;}

    @Override
    public final void handle(String in, JsCallback callback) {

        Logger.debugLog("handler = checkJsApi, data from web = " + in);
        callback.onCallBack("checkJsApi");

    }
}
