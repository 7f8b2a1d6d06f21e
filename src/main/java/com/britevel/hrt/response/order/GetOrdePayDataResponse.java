/*
 * Holds the payment figures for an order in a data bean: coupon discount, payment, pay amount and
 * pay points as strings, the usable points as an int, and two flags telling whether a password is
 * needed for points or for virtual-account payment.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.response.HrtBaseResponse;

public class GetOrdePayDataResponse extends HrtBaseResponse {

    /**
     * data stays null until setData is called, so getData can return null.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data ) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * These amounts are strings, so callers must parse them before doing any arithmetic.
         */
        private String couponDiscount;
        private String oPayment;
        private String payAmount;
        private String payPoints;
        /**
         * restPoints and both flags are primitives, so when never set they read as 0 and false.
         */
        private int restPoints;//可用积分
        private boolean needsPointsPwd;//使用支付密码
        private boolean virPayneedPwd;//虚拟账户支付是否需要密码
                 
        public String getCouponDiscount() {
            return couponDiscount;
        }

        public String getOPayment() {
            return oPayment;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayPoints() {
            return payPoints;
        }

        public int getRestPoints() {
            return restPoints;
        }

        public boolean isNeedsPointsPwd() {
            return needsPointsPwd;
        }

        public boolean isVirPayneedPwd() {
            return virPayneedPwd;
        }

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public void setNeedsPointsPwd(boolean needsPointsPwd) {
            this.needsPointsPwd = needsPointsPwd;
        }

        public void setOPayment(String oPayment) {
            this.oPayment = oPayment;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayPoints(String payPoints) {
            this.payPoints = payPoints;
        }

        public void setRestPoints(int restPoints) {
            this.restPoints = restPoints;
        }

        public void setVirPayneedPwd(boolean virPayneedPwd) {
            this.virPayneedPwd = virPayneedPwd;
        }
    }
}
