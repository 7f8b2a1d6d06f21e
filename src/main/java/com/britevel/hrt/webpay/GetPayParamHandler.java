/*
 * Answers PayCheckFragment's "getPayParam" bridge request with a Result that has code "0" and the
 * pay-success string as its message. Its data is an OrderPayBean holding a new random transaction
 * UUID, the configured channel id and the app's version name, and the Result goes back to the page
 * as JSON through the callback. The page's own payload is only logged.
 */
package com.britevel.hrt.webpay;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.application.HrtApplication;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

import java.util.UUID;

final class GetPayParamHandler implements BridgeHandler {
    final PayCheckFragment fragment;

    GetPayParamHandler(PayCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(String s, JsCallback jsCallback) {
        Result<OrderPayBean> orderDetail = new Result<>();
        orderDetail.setMsg(fragment.getResources().getString(R.string.sdk_pay_success));
        orderDetail.setCode("0");
        OrderPayBean orderPayBean = new OrderPayBean();
        // A new UUID is made on each call, so two requests from the same page get different
        // transaction ids.
        orderPayBean.setTransactionUuid(UUID.randomUUID());
        orderPayBean.setChannelId(com.britevel.hrt.config.AppConfig.channelId);
        orderPayBean.setAppVersion(AppNavigator.getVersionName(HrtApplication.getInstance()));
        orderDetail.setData(orderPayBean);
        Logger.debugHrtLog("getPayParam :" + JSON.toJSONString(orderDetail));
        // The page's JavaScript gets the parameters only through this callback; the log line after
        // it only records the incoming data.
        jsCallback.onCallBack(JSON.toJSONString(orderDetail));
        Logger.debugHrtLog("handler = setpaypassword, data from web = " + s);
    }
}
