/*
 * Response for the refund list, holding one RefundListBean behind the getData and setData pair;
 * getData returns null until setData has been called.
 */
package com.britevel.hrt.response.aftersale;

import com.britevel.hrt.bean.aftersale.RefundListBean;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * Description 获取退款单列表返回信息<br>
 */
public class GetRefundListResponse extends HrtBaseResponse {
    private RefundListBean refundListBean;

    public RefundListBean getData() {
        return refundListBean;
    }

    public void setData(RefundListBean refundListBean) {
        this.refundListBean = refundListBean;
    }
}
