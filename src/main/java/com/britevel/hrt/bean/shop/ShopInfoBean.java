/*
 * Holds a shop's profile: name, description, logo and flag paths, contact details, ordering, main
 * category and a list of ShopSlideBean slides. All fields are private behind plain getters and
 * setters that store and return values without checks. The int fields default to 0, and the
 * Strings and slide default to null, until set.
 */
package com.britevel.hrt.bean.shop;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class ShopInfoBean extends BaseBean {

    private String sIntro;

    /**
     * sMainCate is an int and reads as 0 when never set.
     */
    private int sMainCate;

    private String shopContactAddr;

    private String shopDesc;

    private String shopFlagPath;

    /**
     * An int here, while ShopGoodBean and its setShopId use a String, so matching the two needs a
     * conversion.
     */
    private int shopId;

    private String shopLogoPath;

    private String shopName;

    private int shopOrder;

    private String siContact;

    private String siEmail;

    private String siKefuMobile;

    private String siKefuQq;

    private String siMobile;

    private String siSex;

    /**
     * Holds the caller's list reference; getSlide returns that same list, so changes made through
     * either are shared.
     */
    private List<ShopSlideBean> slide;


    /**
     * Accessor names capitalise the field's first letter, so getSIntro and setSIntro serve sIntro.
     */
    public String getSIntro() {
        return sIntro;
    }

    public int getSMainCate() {
        return sMainCate;
    }

    public String getShopContactAddr() {
        return shopContactAddr;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getShopFlagPath() {
        return shopFlagPath;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopLogoPath() {
        return shopLogoPath;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopOrder() {
        return shopOrder;
    }

    public String getSiContact() {
        return siContact;
    }

    public String getSiEmail() {
        return siEmail;
    }

    public String getSiKefuMobile() {
        return siKefuMobile;
    }

    public String getSiKefuQq() {
        return siKefuQq;
    }

    public String getSiMobile() {
        return siMobile;
    }

    public String getSiSex() {
        return siSex;
    }

    /**
     * Returns null if setSlide was never called or was given null, so check before iterating.
     */
    public List<ShopSlideBean> getSlide() {
        return slide;
    }

    public void setSIntro(String sIntro) {
        this.sIntro = sIntro;
    }

    public void setSMainCate(int sMainCate) {
        this.sMainCate = sMainCate;
    }

    public void setShopContactAddr(String shopContactAddr) {
        this.shopContactAddr = shopContactAddr;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setShopFlagPath(String shopFlagPath) {
        this.shopFlagPath = shopFlagPath;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopLogoPath(String shopLogoPath) {
        this.shopLogoPath = shopLogoPath;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopOrder(int shopOrder) {
        this.shopOrder = shopOrder;
    }

    public void setSiContact(String siContact) {
        this.siContact = siContact;
    }

    public void setSiEmail(String siEmail) {
        this.siEmail = siEmail;
    }

    public void setSiKefuMobile(String siKefuMobile) {
        this.siKefuMobile = siKefuMobile;
    }

    public void setSiKefuQq(String siKefuQq) {
        this.siKefuQq = siKefuQq;
    }

    public void setSiMobile(String siMobile) {
        this.siMobile = siMobile;
    }

    public void setSiSex(String siSex) {
        this.siSex = siSex;
    }

    /**
     * Accepts null without complaint, and stores the list without copying it.
     */
    public void setSlide(List<ShopSlideBean> slide) {
        this.slide = slide;
    }
}
