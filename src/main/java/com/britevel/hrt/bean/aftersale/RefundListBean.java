/*
 * Wraps the refund orders of one response; the getter returns the stored list itself, or null if
 * never set.
 */
package com.britevel.hrt.bean.aftersale;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class RefundListBean extends BaseBean {

    private List<RefundOrderBean> refundInfoList;

    public List<RefundOrderBean> getRefundInfoList() {
        return refundInfoList;
    }

    public void setRefundInfoList(List<RefundOrderBean> refundInfoList) {
        this.refundInfoList = refundInfoList;
    }
}
