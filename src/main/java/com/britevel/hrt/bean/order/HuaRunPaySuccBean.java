package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

/**
 * What the bank pay page reports back through crbankPay_callBack when a payment is done: the id
 * of the paid order.
 */
public class HuaRunPaySuccBean extends BaseBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
