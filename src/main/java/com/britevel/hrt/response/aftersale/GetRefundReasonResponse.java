/*
 * Response carrying the refund reason list as one RefundReasonList, stored by setData and read
 * back by getData; nothing is derived or checked.
 */
package com.britevel.hrt.response.aftersale;

import com.britevel.hrt.bean.aftersale.RefundReasonList;
import com.britevel.hrt.response.HrtBaseResponse;

/**
 * Description 获取退款原因列表返回信息<br>
 */
public class GetRefundReasonResponse extends HrtBaseResponse {
    private RefundReasonList reasonList;

    public RefundReasonList getData() {
        return reasonList;
    }

    public void setData(RefundReasonList reasonList) {
        this.reasonList = reasonList;
    }
}
