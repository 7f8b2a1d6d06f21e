package com.britevel.hrt.bean.aftersale;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * The operation log entries of one refund, in the order the server sends them; null until set.
 */
public class RefundLogListBean extends BaseBean {

    private List<RefundLogBean> refundLogList;

    public List<RefundLogBean> getRefundLogList() {
        return refundLogList;
    }

    public void setRefundLogList(List<RefundLogBean> refundLogList) {
        this.refundLogList = refundLogList;
    }
}
