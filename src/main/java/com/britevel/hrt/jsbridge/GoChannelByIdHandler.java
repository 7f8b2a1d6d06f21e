/*
 * Handles the "goChannelById" call by opening, through the bridge, the channel named in the
 * payload's channelId field.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GoChannelByIdHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoChannelByIdHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goChannelById, data from web = " + data);
        JSONObject json = JSON.parseObject(data);
        // Without a channelId key nothing happens, and in either case no reply is sent; an empty
        // id is dropped later by openOtherChannel.
        if (json.containsKey("channelId")) {
            String channelId = json.getString("channelId");
            bridge.openOtherChannel(channelId);
        }
    }
}
