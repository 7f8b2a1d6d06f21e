/*
 * Handles the "goPaySuccess" bridge call. When the fragment has a pay bean, OrderPaySuccActivity
 * is opened with the bean's order id and type, unless the order type is "3", and then the hosting
 * activity is finished. Without a pay bean the call does nothing.
 */
package com.britevel.hrt.webpay;

import android.content.Intent;

import com.britevel.hrt.activity.order.OrderPaySuccActivity;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;

final class PayRequestHandler implements BridgeHandler {
    final PayFragment fragment;

    PayRequestHandler(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(String s, JsCallback jsCallback) {
        Logger.debugHrtLog("handler = payRequest, data from web = " + s);
        if(fragment.payBean != null){
            // order type "3" closes without showing the success page
            if(!fragment.orderType.equals("3")){
                Intent intent = new Intent(fragment.getActivity(), OrderPaySuccActivity.class);
                intent.putExtra("go_order_to_pay", fragment.payBean.getOrderId());
                intent.putExtra("go_order_to_pay_type", fragment.payBean.getOrderType());
                // SINGLE_TOP reuses an OrderPaySuccActivity that is already on top of the task
                // instead of starting a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                fragment.startActivity(intent);
            }
            fragment.getActivity().finish();
        }
    }
}
