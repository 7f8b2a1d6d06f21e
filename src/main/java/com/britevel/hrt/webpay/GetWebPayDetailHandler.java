/*
 * Answers PayFragment's "getPayParam" bridge request by wrapping the fragment's payBean, taken
 * from its arguments, in a Result with code "0" and returning it to the page as JSON.
 */
package com.britevel.hrt.webpay;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GetWebPayDetailHandler implements BridgeHandler {
    final PayFragment fragment;

    GetWebPayDetailHandler(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(String s, JsCallback jsCallback) {
        Result<OrderPayBean> orderDetail = new Result<>();
        orderDetail.setMsg(fragment.getResources().getString(R.string.sdk_pay_success));
        orderDetail.setCode("0");
        // payBean is read at call time, so a fragment created without a bean sends the page a
        // Result whose data is null.
        orderDetail.setData(fragment.payBean);
        Logger.debugHrtLog("goWebPayDetail :" + JSON.toJSONString(orderDetail));
        jsCallback.onCallBack(JSON.toJSONString(orderDetail));
        Logger.debugHrtLog("handler = payRequest, data from web = " + s);
    }
}
