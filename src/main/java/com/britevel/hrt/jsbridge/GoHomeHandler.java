/*
 * Handles "goHome" by replying with a fixed success Result and then calling bridge.openHome; the
 * payload is only logged.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GoHomeHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoHomeHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goHome, data from web = " + data);
        Result<String> result = new Result<String>();
        result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
        result.setCode("0");
        result.setData("goHome OK");
        Logger.debugHrtLog("goHome :" + JSON.toJSONString(result));
        // The callback is sent before openHome, which starts MainActivity with tab extra 0 and
        // finishes the hosting activity.
        function.onCallBack(JSON.toJSONString(result));
        bridge.openHome();
    }
}
