/*
 * Answers a web page's bridge request for payment parameters with a success Result. Its data is an
 * OrderPayBean built on the spot from a fresh random transaction UUID, the configured channel id
 * and the app's version name. The incoming data is never parsed; it is only logged after the reply
 * has been sent.
 */
package com.britevel.hrt.activity.web;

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
    final PrivateWebActivity activity;

    GetPayParamHandler(final PrivateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(final String data, final JsCallback callback) {
        final Result result = new Result();
        result.setMsg(activity.getResources().getString(R.string.hrt_success));
        result.setCode("0");
        final OrderPayBean bean = new OrderPayBean();
        // Each call draws its own random UUID, so every request carries its own transaction id.
        bean.setTransactionUuid(UUID.randomUUID());
        bean.setChannelId(AppConfig.channelId);
        bean.setAppVersion(AppNavigator.getVersionName(HrtApplication.getInstance()));
        result.setData(bean);
        Logger.debugHrtLog("getPayParam :" + JSON.toJSONString(result));
        callback.onCallBack(JSON.toJSONString(result));
        Logger.debugHrtLog("handler = setpaypassword, data from web = " + data);
    }
}
