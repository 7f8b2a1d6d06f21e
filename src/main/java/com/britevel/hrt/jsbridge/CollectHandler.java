/*
 * Bridge handler for the page's "collect" calls. It reads three string fields from the JSON
 * payload and forwards them to AppNavigator.logEventWithDesc.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class CollectHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    CollectHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * 处理H5传来的埋点事件
     */
    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goUrl, data from web = " + data);

        // No reply is sent through the callback, and a field missing from the JSON reaches the log
        // call as null.
        JSONObject json = JSON.parseObject(data);
        String type = json.getString("type");
        String pageName = json.getString("pageName");
        String desc = json.getString("desc");
        AppNavigator.logEventWithDesc(type,pageName,desc);

    }
}
