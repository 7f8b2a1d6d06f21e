/*
 * Answers the page's "getPayParam" call with a success Result that wraps a new OrderPayBean. The
 * Result is serialised by fastjson and passed to the callback; the incoming data is only logged.
 */
package com.britevel.hrt.jsbridge;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

import java.util.UUID;

final class GetPayParamHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GetPayParamHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        // The code is the string "0", the same success code the other bridge handlers send.
        Result<OrderPayBean> result = new Result<>();
        result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
        result.setCode("0");

        OrderPayBean orderPayBean = new OrderPayBean();
        // Each call builds a new bean with a fresh random UUID, so repeated calls return different
        // transaction ids.
        orderPayBean.setTransactionUuid(UUID.randomUUID()); // 生成一个交易流水号
        orderPayBean.setChannelId(AppConfig.channelId);
        // The version name is read from the application instance, not from bridge.context.
        orderPayBean.setAppVersion(AppNavigator.getVersionName(HrtApplication.getInstance()));
        result.setData(orderPayBean);
        Logger.debugHrtLog("getPayParam :" + JSON.toJSONString(result));
        function.onCallBack(JSON.toJSONString(result));
        Logger.debugHrtLog("handler = setpaypassword, data from web = " + data);
    }
}
