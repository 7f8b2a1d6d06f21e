/*
 * Acknowledges the goSubmitOrder call at once, then opens SubmitOrderWebActivity through
 * startDefault. That screen gets no product extras, so its own getBuyGoods answer carries an empty
 * parameter string.
 */
package com.britevel.hrt.activity.web;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GoSubmitOrderHandler implements BridgeHandler {
    final PrivateWebActivity activity;

    GoSubmitOrderHandler(PrivateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(String data, JsCallback callback) {
        activity.callback = callback;
        Logger.debugHrtLog("handler = goSubmitOrder, data from web = " + data);
        Result result = new Result();
        result.setMsg(activity.getResources().getString(R.string.msg_web_call_back_success));
        result.setCode("0");
        result.setData("goSubmitOrder OK");
        Logger.debugHrtLog("goSubmitOrder :" + JSON.toJSONString(result));
        callback.onCallBack(JSON.toJSONString(result));
        SubmitOrderWebActivity.startDefault(this.activity);
    }
}
