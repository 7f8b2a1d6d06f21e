/*
 * Handles "goCheckout". The payload becomes an OrderPayCheckBean, and when its sign is present
 * OrderPayActivity starts with that bean and pay type "3". The page receives one Result: code "0"
 * after a jump, "-1" for a null bean, an empty sign or an exception.
 */
package com.britevel.hrt.jsbridge;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.order.OrderPayActivity;
import com.britevel.hrt.bean.order.OrderPayCheckBean;
import com.britevel.sdk.bean.Result;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class GoCheckoutHandler implements BridgeHandler {
    final HrtWebJsBridge bridge;

    GoCheckoutHandler(HrtWebJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void handle(String data, JsCallback function) {
        Logger.debugHrtLog("handler = goCheckout, data from web = " + data);
        Result<String> result = new Result<>();
        try {
            // Malformed JSON throws and is answered from the catch; a null bean falls to the outer
            // else branch.
            OrderPayCheckBean orderPayCheckBean = JSON.parseObject(data, OrderPayCheckBean.class);
            if (orderPayCheckBean != null) {
                // The later setMsg replaces the resource text, so for an empty sign the page reads
                // the inline message.
                if (TextUtils.isEmpty(orderPayCheckBean.getSign())) {
                    result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
                    result.setCode("-1");
                    result.setMsg("签名数据不能为空");
                } else {
                    result.setMsg(bridge.context.getResources().getString(R.string.web_jump_success));
                    result.setCode("0");
                    // 跳转到订单结算页面
                    Intent intent = new Intent(bridge.context, OrderPayActivity.class);
                    // Uses the same extra keys and pay type as goCheckPassword. openOrderPay
                    // reaches this same activity with only an order id under "go_order_to_pay".
                    intent.putExtra("go_order_to_pay_check_data", orderPayCheckBean);
                    intent.putExtra("go_order_to_pay_type", "3"); // 支付类型
                    // SINGLE_TOP keeps an existing OrderPayActivity on top from being stacked
                    // twice.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    bridge.context.startActivity(intent);
                }
            } else {
                result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
                result.setCode("-1");
                result.setMsg("参数错误");
            }
            function.onCallBack(JSON.toJSONString(result));
        } catch (Exception e) {
            // Any exception, including one from startActivity, yields code "-1" with the resource
            // error message.
            e.printStackTrace();
            result.setMsg(bridge.context.getResources().getString(R.string.web_param_error));
            result.setCode("-1");
            function.onCallBack(JSON.toJSONString(result));
        }
    }
}
