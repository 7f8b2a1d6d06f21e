/*
 * Holds an order list bean, kept in orderListBean and exposed as data through getData and setData;
 * it is null until set.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.bean.order.OrderListBean;
import com.britevel.hrt.response.HrtBaseResponse;

public class GetOrderListResponse extends HrtBaseResponse {

    private OrderListBean orderListBean;

    public OrderListBean getData() {
        return orderListBean;
    }

    public void setData(OrderListBean orderListBean ) {
        this.orderListBean = orderListBean;
    }
}
