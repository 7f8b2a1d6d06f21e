/*
 * Response to a refund-detail request that keeps one RefundOrderBean; setData stores it and
 * getData returns it, which is null until set.
 */
package com.britevel.hrt.response.aftersale;

import com.britevel.hrt.bean.aftersale.RefundOrderBean;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * Description 获取退款信息返回信息<br>
 */
public class GetRefundDetailResponse extends HrtBaseResponse {
    private RefundOrderBean refundBean;

    public RefundOrderBean getData() {
        return refundBean;
    }

    public void setData(RefundOrderBean refundBean) {
        this.refundBean = refundBean;
    }
}
