/*
 * Describes one slide in a shop's slideshow, as listed by ShopInfoBean.getSlide: ids for the shop,
 * st and slide, plus an image path, link, title, order and status. Fields are private behind plain
 * getters and setters that do no checks.
 */
package com.britevel.hrt.bean.shop;

import com.britevel.sdk.bean.BaseBean;

public class ShopSlideBean extends BaseBean {

    /**
     * The three int ids default to 0 until set.
     */
    private int shopId;

    private int stId;

    private int stsId;

    private String stsLink;

    /**
     * stsOrder is a String, so sorting on it compares text, e.g. "10" before "9", unless it is
     * parsed first.
     */
    private String stsOrder;

    private String stsPath;

    /**
     * Status is stored as free text; the setter accepts any value, including null.
     */
    private String stsStatus;

    private String stsTitle;

    public int getShopId() {
        return shopId;
    }

    public int getStId() {
        return stId;
    }

    public int getStsId() {
        return stsId;
    }

    public String getStsLink() {
        return stsLink;
    }

    public String getStsOrder() {
        return stsOrder;
    }

    public String getStsPath() {
        return stsPath;
    }

    public String getStsStatus() {
        return stsStatus;
    }

    public String getStsTitle() {
        return stsTitle;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setStId(int stId) {
        this.stId = stId;
    }

    public void setStsId(int stsId) {
        this.stsId = stsId;
    }

    public void setStsLink(String stsLink) {
        this.stsLink = stsLink;
    }

    public void setStsOrder(String stsOrder) {
        this.stsOrder = stsOrder;
    }

    public void setStsPath(String stsPath) {
        this.stsPath = stsPath;
    }

    public void setStsStatus(String stsStatus) {
        this.stsStatus = stsStatus;
    }

    public void setStsTitle(String stsTitle) {
        this.stsTitle = stsTitle;
    }
}
