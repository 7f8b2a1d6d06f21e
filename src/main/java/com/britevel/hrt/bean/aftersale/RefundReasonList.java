/*
 * Wraps the list of refund reasons from one response; the sample above the field shows that list's
 * shape. In the sample, ortId 4 pairs isReceiveGoods YES with orRefundType ALL, while ortId 1
 * pairs NO with PART. This shows that the two flags vary independently per reason.
 */
package com.britevel.hrt.bean.aftersale;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class RefundReasonList extends BaseBean{


    /**
     * reasonList : [{"isReceiveGoods":"NO","ortId":1,"ortName":"补开发票","orRefundType":"PART"},{"isReceiveGoods":"NO","ortId":2,"ortName":"运费丢包丢失退款","orRefundType":"PART"},{"isReceiveGoods":"NO","ortId":3,"ortName":"未按约定时间发货","orRefundType":"ALL"},{"isReceiveGoods":"YES","ortId":4,"ortName":"产品质量问题","orRefundType":"ALL"},{"isReceiveGoods":"NO","ortId":5,"ortName":"多付/ 运费金额有误","orRefundType":"PART"},{"isReceiveGoods":"NO","ortId":6,"ortName":"运费丢包丢失退款","orRefundType":"PART"},{"isReceiveGoods":"NO","ortId":7,"ortName":"请求免于发送","orRefundType":"ALL"},{"isReceiveGoods":"YES","ortId":8,"ortName":"少货 / 无货 / 空包裹","orRefundType":"ALL"},{"isReceiveGoods":"YES","ortId":9,"ortName":"货物损坏","orRefundType":"ALL"},{"isReceiveGoods":"NO","ortId":10,"ortName":"少商品/商品不缺货","orRefundType":"ALL"},{"isReceiveGoods":"NO","ortId":11,"ortName":" 商品没有用，不喜欢了 ","orRefundType":"ALL"},{"isReceiveGoods":"NO","ortId":12,"ortName":"多拍 / 误拍 / 重拍 ","orRefundType":"ALL"},{"isReceiveGoods":"NO","ortId":13,"ortName":"其他","orRefundType":"ALL"}]
     */

    private List<RefundReason> reasonList;

    /**
     * Returns the stored list itself, so a caller's changes to it are seen through this bean; null
     * if never set.
     */
    public List<RefundReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<RefundReason> reasonList) {
        this.reasonList = reasonList;
    }
}
