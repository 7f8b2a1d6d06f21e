/*
 * Carries three coupon counts from one response. Nothing ties the total to the other two, so
 * couponCount need not equal the online and life counts added together.
 */
package com.britevel.hrt.bean.coupon;

import com.britevel.sdk.bean.BaseBean;

public class CouponTotalInfo extends BaseBean {
    private int couponCount; //优惠券总数量
    private int onlineShopCouponCount; //线上优惠券数量
    private int lifeCouponCount; //闪惠优惠券数量


    /**
     * Reads 0 when never set.
     */
    public int getCouponCount() {
        return couponCount;
    }

    public int getLifeCouponCount() {
        return lifeCouponCount;
    }

    public int getOnlineShopCouponCount() {
        return onlineShopCouponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setLifeCouponCount(int lifeCouponCount) {
        this.lifeCouponCount = lifeCouponCount;
    }

    public void setOnlineShopCouponCount(int onlineShopCouponCount) {
        this.onlineShopCouponCount = onlineShopCouponCount;
    }
}
