/*
 * Handles "goUrl". It turns the payload's url into a web address and opens it in the common web
 * page with an optional title. It replies with code "0", or with "-1" when the payload cannot be
 * parsed or has no url.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.helper.AppPaths;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

import java.io.File;

final class GoUrlHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoUrlHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goUrl, data from web = " + data);
        Result<String> result = new Result<String>();
        Logger.debugHrtLog("goUrl :" + JSON.toJSONString(result));
        JSONObject json;
        try {
            // Parse errors are caught and treated as a missing url instead of being thrown.
            json = JSON.parseObject(data);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            json = null;
        }
        if (json != null && json.containsKey("url")) {
            result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
            result.setCode("0");
            String url = json.getString("url");
            // 非http地址视为本地文件路径
            if (!url.startsWith("http")) {
                url = "file://" + AppPaths.getRootPath() + File.separator + url;
            }
            Logger.debugHrtLog("go Url =" + url);
            // A fixed default title is used when the title key is absent.
            String title = json.containsKey("title") ? json.getString("title") : "跳转网页";
            bridge.openWebPage(url, title);
        } else {
            result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
            result.setCode("-1");
            result.setMsg("参数错误");
        }
        function.onCallBack(JSON.toJSONString(result));
    }
}
