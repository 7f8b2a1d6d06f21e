/*
 * Wraps billList, a list of MonthOrder entries, which is stored and returned by reference with no
 * copying.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {

    private List<MonthOrder> billList;

    public List<MonthOrder> getBillList() {
        return billList;
    }

    public void setBillList(List<MonthOrder> billList) {
        this.billList = billList;
    }
}
