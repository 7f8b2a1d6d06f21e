/*
 * Handles "goShop". It replies with a fixed success Result and then, when the payload has a
 * shopId, starts ShopMainActivity with that id.
 */
package com.britevel.hrt.jsbridge;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.shop.ShopMainActivity;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GoShopHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoShopHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goShop, data from web = " + data);
        Result<String> result = new Result<String>();
        result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
        result.setCode("0");
        result.setData("goShop OK");
        Logger.debugHrtLog("goShop :" + JSON.toJSONString(result));
        // Success is reported before the payload is read, so a payload without shopId still gets
        // code "0" while no page opens.
        function.onCallBack(JSON.toJSONString(result));

        JSONObject json = JSON.parseObject(data);
        if (json.containsKey("shopId")) {
            String shopId = json.getString("shopId");
            Intent shopIntent = new Intent(bridge.context, ShopMainActivity.class);
            // The id travels under the "go_shop_main" extra, and no intent flags are set here,
            // unlike the pay handlers.
            shopIntent.putExtra("go_shop_main", shopId);
            bridge.context.startActivity(shopIntent);
        }
    }
}
