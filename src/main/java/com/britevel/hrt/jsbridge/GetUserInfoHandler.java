/*
 * Answers the page's "getUserInfo" call with the current user from HrtApplication, wrapped in a
 * success Result and serialised to JSON.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.bean.UserFeed;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GetUserInfoHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GetUserInfoHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = getUserInfo, data from web = " + data);
        Result<UserFeed> result = new Result<UserFeed>();
        UserFeed userFeed = HrtApplication.getUserFeed();
        // whiteListed is set by HrtWebJsBridge.setupWebView. When it is false, the token, phone
        // and level are set to null before serialisation, so the page receives them empty. The
        // setters act on the object that getUserFeed returned.
        if (!bridge.whiteListed) { // 网址不在白名单中时，屏蔽token、手机号和等级
            userFeed.setToken(null);
            userFeed.setPhone(null);
            userFeed.setLevel(null);
        }
        result.setMsg(bridge.context.getString(R.string.web_jump_success));
        result.setCode("0");
        result.setData(userFeed);
        Logger.debugHrtLog("getUserInfo :" + userFeed.toString());
        function.onCallBack(JSON.toJSONString(result));
    }
}
