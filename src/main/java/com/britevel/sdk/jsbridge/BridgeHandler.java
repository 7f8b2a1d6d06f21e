package com.britevel.sdk.jsbridge;

/**
 * Native handler for one named JS call. The callback may discard replies when JS sent no
 * callbackId.
 */
public interface BridgeHandler {

    /**
     * @param in  js 返回值
     * @param callback Jscallback 回调
     */
	void handle(String in, JsCallback callback);
}
