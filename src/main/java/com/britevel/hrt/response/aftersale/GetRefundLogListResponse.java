/*
 * Response for refund log entries, wrapping one RefundLogListBean behind getData and setData, so
 * the accessors use the generic data name and not the field's name.
 */
package com.britevel.hrt.response.aftersale;

import com.britevel.hrt.bean.aftersale.RefundLogListBean;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * Description 获取退款日志列表返回信息<br>
 */
public class GetRefundLogListResponse extends HrtBaseResponse {
    private RefundLogListBean refundLogListBean;

    public RefundLogListBean getData() {
        return refundLogListBean;
    }

    public void setData(RefundLogListBean refundLogListBean) {
        this.refundLogListBean = refundLogListBean;
    }
}
