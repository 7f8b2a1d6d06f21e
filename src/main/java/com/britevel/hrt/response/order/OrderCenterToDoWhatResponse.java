/*
 * Holds an order return message bean as the data of an order center action reply, read and set
 * through getData and setData.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.bean.order.OrderReturnMsgBean;
import com.britevel.hrt.response.HrtBaseResponse;

public class OrderCenterToDoWhatResponse extends HrtBaseResponse {

    private OrderReturnMsgBean data;


    public OrderReturnMsgBean getData() {
        return data;
    }

    public void setData(OrderReturnMsgBean data ) {
        this.data = data;
    }
}
