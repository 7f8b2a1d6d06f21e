/*
 * Handles "goPurchaseVC" by reading orderId with org.json rather than fastjson and opening the
 * order pay page for it. The page gets code "0" on a jump and "-1" otherwise.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GoPurchaseVcHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoPurchaseVcHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goPurchaseVC, data from web = " + data);
        Result<String> result = new Result<String>();
        try {
            JSONObject json = new JSONObject(data);
            String orderId = null;
            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // leaves orderId null and takes the error branch.
            if (!json.isNull("orderId")) {
                orderId = json.getString("orderId");
            }
            if (StringUtils.isEmpty(orderId)) {
                result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
                result.setCode("-1");
                result.setMsg("参数错误");
            } else {
                result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
                result.setCode("0");
                // openOrderPay finishes the current activity after starting OrderPayActivity, and
                // the callback below still runs afterwards.
                bridge.openOrderPay(orderId);
            }
            function.onCallBack(JSON.toJSONString(result));
        } catch (JSONException e) {
            e.printStackTrace();
            result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
            result.setCode("-1");
            function.onCallBack(JSON.toJSONString(result));
        }
    }
}
