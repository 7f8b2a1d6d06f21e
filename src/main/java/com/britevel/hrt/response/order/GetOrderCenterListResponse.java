/*
 * Holds an order center list bean in a field named listBean, exposed through getData and setData
 * rather than through a field called data.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.bean.order.OrderCenterListBean;
import com.britevel.hrt.response.HrtBaseResponse;

public class GetOrderCenterListResponse extends HrtBaseResponse {

    private OrderCenterListBean listBean;

    public OrderCenterListBean getData() {
        return listBean;
    }

    public void setData(OrderCenterListBean listBean ) {
        this.listBean = listBean;
    }
}
