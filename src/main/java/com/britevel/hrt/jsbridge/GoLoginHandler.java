/*
 * Handles "goLogin" by starting the login main page from the bridge's context; no reply is sent.
 */
package com.britevel.hrt.jsbridge;

import android.app.Activity;

import com.britevel.hrt.activity.login.LoginMainPageActivity;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GoLoginHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoLoginHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goLogin, data from web = " + data);
        // The cast requires the bridge to be built with an Activity; any other Context throws
        // ClassCastException here.
        LoginMainPageActivity.start((Activity) bridge.context);
    }
}
