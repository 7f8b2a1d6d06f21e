/*
 * Fallback handler that ignores the page's data and always replies with the same fixed string.
 */
package com.britevel.sdk.jsbridge;

public final class DefaultJsHandler implements BridgeHandler {

    String name = "DefaultHandler";

    @Override
    public final void handle(String data, JsCallback callBackFunction) {
        callBackFunction.onCallBack("DefaultHandler response data");
    }

}
