/*
 * Handles "goGoodsDetail". It first replies with a fixed success Result, then opens the product
 * detail for the payload's goodsId through AppNavigator.
 */
package com.britevel.hrt.jsbridge;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GoGoodsDetailHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoGoodsDetailHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goGoodsDetail, data from web = " + data);
        Result<String> result = new Result<String>();
        result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
        result.setCode("0");
        result.setData("goGoodsDetail OK");
        Logger.debugHrtLog("goGoodsDetail :" + JSON.toJSONString(result));
        // The reply goes out before the payload is parsed, so the page sees success whether or not
        // a goodsId is present.
        function.onCallBack(JSON.toJSONString(result));

        JSONObject json = JSON.parseObject(data);
        if (json.containsKey("goodsId")) {
            String goodsId = json.getString("goodsId");
            // purchaseType defaults to 0 when the field is missing or empty. For example,
            // {"goodsId":"7","purchaseType":"2"} opens goods 7 with type 2.
            int purchaseType = 0;
            if (!TextUtils.isEmpty(json.getString("purchaseType"))) {
                purchaseType = Integer.parseInt(json.getString("purchaseType"));
            }
            AppNavigator.openProductDetail(bridge.context, goodsId, purchaseType);
        }
    }
}
