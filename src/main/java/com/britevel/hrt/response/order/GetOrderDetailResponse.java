/*
 * Holds one order's details as an order bean, stored in orderBean but read and written through
 * getData and setData.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.bean.order.OrderBean;
import com.britevel.hrt.response.HrtBaseResponse;

public class GetOrderDetailResponse extends HrtBaseResponse {

    private OrderBean orderBean;


    public OrderBean getData() {
        return orderBean;
    }

    public void setData(OrderBean orderBean ) {
        this.orderBean = orderBean;
    }
}
