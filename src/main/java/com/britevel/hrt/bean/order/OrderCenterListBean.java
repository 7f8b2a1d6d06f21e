/*
 * Wraps a list of OrderCenterBean orders under orderList; the list is null until set and is stored
 * and returned by reference.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class OrderCenterListBean extends BaseBean {

    private List<OrderCenterBean> orderList;

    public List<OrderCenterBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderCenterBean> orderList) {
        this.orderList = orderList;
    }
}
