/*
 * Handles the "crbankPay_callBack" bridge call from the PayFragment page. When the page sends a
 * payload that is neither empty nor the literal text "null", the payload is parsed as JSON into a
 * success bean, an EventMessage with code 1 is posted on the default EventBus, and the hosting
 * activity is closed. An empty payload only closes the activity.
 */
package com.britevel.hrt.webpay;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.bean.order.HuaRunPaySuccBean;
import com.britevel.hrt.bean.order.OrderPayBean;
import com.britevel.sdk.event.EventMessage;
import com.britevel.sdk.jsbridge.BridgeHandler;
import com.britevel.sdk.jsbridge.JsCallback;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

final class CrbankPayCallbackHandler implements BridgeHandler {
    /**
     * Supplies the order type and the activity that this handler closes.
     */
    final PayFragment fragment;

    CrbankPayCallbackHandler(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handle(String s, JsCallback jsCallback) {
        Logger.debug("crbankPay_callBack = "+s);
        if(!StringUtils.isEmpty(s)&&!s.equals("null")){
            HuaRunPaySuccBean succBean= JSON.parseObject(s,HuaRunPaySuccBean.class);
            OrderPayBean payBean = new OrderPayBean();
            payBean.setOrderId(succBean.getOrderId());
            payBean.setOrderType((fragment.orderType));

            EventBus.getDefault().post(new EventMessage(1));
            if(fragment.getActivity() != null){
                fragment.getActivity().finish();
            }
        }else{
            fragment.getActivity().finish();
        }
    }
}
