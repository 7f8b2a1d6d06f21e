/*
 * Wraps a list of OrderTraceBean entries under data, which stays null until setData stores a
 * caller's list.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class OrderTracesListBean extends BaseBean {

    private List<OrderTraceBean> data;

    public List<OrderTraceBean> getData() {
        return data;
    }

    public void setData(List<OrderTraceBean> data) {
        this.data = data;
    }
}
