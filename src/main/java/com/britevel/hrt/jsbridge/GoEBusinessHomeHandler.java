/*
 * Handles "goEBussinessHome" by calling bridge.openEHome, which starts MainActivity with tab extra
 * 1 and finishes the host. The payload is ignored and no reply is sent.
 */
package com.britevel.hrt.jsbridge;

import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;

final class GoEBusinessHomeHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoEBusinessHomeHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        bridge.openEHome();
    }
}
