/*
 * Holds the figures returned after an order payment succeeds: coupon discount, payment, pay amount
 * and pay points. All four are kept as strings in a data bean with plain getters and setters.
 */
package com.britevel.hrt.response.order;

import com.britevel.hrt.response.HrtBaseResponse;

public class GetOrderPaySuccResponse extends HrtBaseResponse {

    private DataBean data;


    /**
     * Returns null until setData has been called.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data ) {
        this.data = data;
    }

    /**
     * Unlike the pay-data reply's bean, this one has no points balance or password flags, only the
     * four amount strings.
     */
    public static class DataBean {

        private String couponDiscount;
        private String oPayment;
        private String payAmount;
        private String payPoints;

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

        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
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
    }
}
