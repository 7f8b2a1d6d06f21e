/*
 * Handles the page's signal that the pay password was set. It keeps the callback on the activity,
 * replies with a success Result, posts the first-set-pay-password event on the default EventBus
 * and then closes the web activity.
 */
package com.britevel.hrt.activity.web;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.event.HrtEvent;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

import org.greenrobot.eventbus.EventBus;

final class GoPasswordSuccessHandler implements BridgeHandler {
    final PrivateWebActivity activity;

    GoPasswordSuccessHandler(final PrivateWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handle(final String data, final JsCallback callback) {
        // The callback is stored on the activity before replying, so the activity always holds the
        // page's latest callback.
        activity.callback = callback;
        Logger.debugHrtLog("handler = goPasswordSuccess, data from web = " + data);
        final Result result = new Result();
        result.setMsg(activity.getResources().getString(R.string.hrt_success));
        result.setCode("0");
        result.setData("goPasswordSuccess OK");
        Logger.debugHrtLog("goPasswordSuccess :" + JSON.toJSONString(result));
        callback.onCallBack(JSON.toJSONString(result));
        EventBus.getDefault().post(new HrtEvent(HrtEvent.EVENT_FIRST_SET_PAY_PWD_SUCC));
        activity.finish();
    }
}
