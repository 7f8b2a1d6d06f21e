/*
 * Handles "goPage", a dispatcher that reads target and value from the payload and routes to one of
 * the bridge's navigation methods. The page gets code "0" when a route is taken. It gets "404" for
 * an unknown target or one missing its value, and "-1" when target is absent or empty.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

final class GoPageHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoPageHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goPage, data from web = " + data);
        Result<String> result = new Result<String>();
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String target = jsonObject.getString("target");
            String targetValue = jsonObject.getString("value");
            // Success message and code are set before routing. A target that needs a value but
            // lacks one falls into the final else, which overwrites them.
            if (!StringUtils.isEmpty(target)) {
                result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
                result.setCode("0");

                if (target.equals("home")) {
                    bridge.openHome();
                } else if (target.equals("ehome")) {
                    bridge.openEHome();
                } else if (target.equals("channel") && !StringUtils.isEmpty(targetValue)) {
                    bridge.openOtherChannel(targetValue);
                } else if (target.equals("url") && !StringUtils.isEmpty(targetValue)) {
                    // An empty title is passed here, whereas GoUrlHandler supplies a default
                    // title.
                    bridge.openWebPage(targetValue, "");
                } else if (target.equals("o2o")) {
                    bridge.openO2oHome();
                } else if (target.equals("bank")) {
                    bridge.openBankHome();
                } else if (target.equals("goPurchaseVC") && !StringUtils.isEmpty(targetValue)) {
                    // 跳转到订单支付页面
                    bridge.openOrderPay(targetValue);
                } else {
                    result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
                    result.setCode("404");
                    result.setMsg("找不到方法");
                }
            } else {
                result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
                result.setCode("-1");
                result.setMsg("参数错误");
            }
            function.onCallBack(JSON.toJSONString(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
