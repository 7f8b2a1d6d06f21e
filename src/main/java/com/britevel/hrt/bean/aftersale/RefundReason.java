/*
 * Describes one refund reason: numeric id, display name, whether goods must be received back, and
 * whether the refund is partial or full. The last two are strings holding the text values listed
 * above, not booleans, so callers have to compare text.
 */
package com.britevel.hrt.bean.aftersale;

import com.britevel.sdk.bean.BaseBean;

public class RefundReason extends BaseBean{


    /**
     * ortId : 1                                                                                    原因id
     * ortName : 补开发票         					                                                  原因名字
     * isReceiveGoods : "NO" 		 							                                      '是否需要收货。YES 是，NO 否',
     * orRefundType : "PART"    							                                          '退款类型  PART--部分退款  ALL--全部退款',
     */

    private int ortId; //原因id
    private String ortName; //原因名字
    private String isReceiveGoods; //'是否需要收货。YES 是，NO 否',
    private String orRefundType; //'退款类型  PART--部分退款  ALL--全部退款',

    /**
     * Returned as received; a value other than YES or NO is not rejected here.
     */
    public String getIsReceiveGoods() {
        return isReceiveGoods;
    }

    public String getOrRefundType() {
        return orRefundType;
    }

    /**
     * Reads 0 when never set.
     */
    public int getOrtId() {
        return ortId;
    }

    public String getOrtName() {
        return ortName;
    }

    public void setIsReceiveGoods(String isReceiveGoods) {
        this.isReceiveGoods = isReceiveGoods;
    }

    public void setOrRefundType(String orRefundType) {
        this.orRefundType = orRefundType;
    }

    public void setOrtId(int ortId) {
        this.ortId = ortId;
    }

    public void setOrtName(String ortName) {
        this.ortName = ortName;
    }
}
