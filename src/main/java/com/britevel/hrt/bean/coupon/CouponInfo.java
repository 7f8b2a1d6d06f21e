package com.britevel.hrt.bean.coupon;

import com.britevel.sdk.bean.BaseBean;

/**
 * A coupon of the member as the coupon API returns it: id and name, the issuing shop and its logo,
 * the validity dates, couponStatus ("3" and "4" mark used and expired ones in the history),
 * ableUsed ("" when the member may mark it used by hand) and the use condition text. Passed to
 * the detail screens as a Serializable extra.
 */
public class CouponInfo extends BaseBean {

    private String couponId;
    private String couponName;
    private String ownerShopName;
    private String shopLogoUrl;
    private String beginDate;
    private String endDate;
    private String couponStatus;
    private String ableUsed;
    private String useCondition;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getOwnerShopName() {
        return ownerShopName;
    }

    public void setOwnerShopName(String ownerShopName) {
        this.ownerShopName = ownerShopName;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getAbleUsed() {
        return ableUsed;
    }

    public void setAbleUsed(String ableUsed) {
        this.ableUsed = ableUsed;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }
}
