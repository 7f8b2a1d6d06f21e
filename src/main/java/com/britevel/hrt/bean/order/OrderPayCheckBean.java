/*
 * Holds the fields of a payment request for an order: name, desc, notifyUrl, outPayNo, shopId,
 * merChantCode, paid points and fee, and a sign value. Each is a String with a plain getter and
 * setter and no checks.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

public class OrderPayCheckBean extends BaseBean {

    private String name;
    private String desc;
    private String notifyUrl;
    private String outPayNo;
    private String shopId;
    private String merChantCode;
    /**
     * Points and fee are strings; nothing here parses or totals them, so an empty or non-numeric
     * value passes through unchanged.
     */
    private String paidPoint;
    private String paidFee;
    /**
     * Stored as given; this class neither computes nor verifies it.
     */
    private String sign;

    public String getDesc() {
        return desc;
    }

    public String getMerChantCode() {
        return merChantCode;
    }

    public String getName() {
        return name;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOutPayNo() {
        return outPayNo;
    }

    public String getPaidFee() {
        return paidFee;
    }

    public String getPaidPoint() {
        return paidPoint;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSign() {
        return sign;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMerChantCode(String merChantCode) {
        this.merChantCode = merChantCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOutPayNo(String outPayNo) {
        this.outPayNo = outPayNo;
    }

    public void setPaidFee(String paidFee) {
        this.paidFee = paidFee;
    }

    public void setPaidPoint(String paidPoint) {
        this.paidPoint = paidPoint;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
