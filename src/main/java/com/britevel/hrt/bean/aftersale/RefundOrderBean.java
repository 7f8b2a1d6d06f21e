/*
 * Holds one refund record as private fields with a getter and setter each, plus a second getter
 * for the goods image url. No value is parsed, validated or derived, so every code and amount
 * stays the text or number the caller set, and each reference field stays null until set.
 */
package com.britevel.hrt.bean.aftersale;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * One after-sale (refund) record as the refund list and refund detail APIs return it: the refund
 * (orId, type "1" refund only / "2" return goods, money, reason, processing status and its text,
 * times, isRejectTwice "true" when rejected twice), the order line it belongs to (order, item,
 * goods, spec, price, points and quantity as text, purchaseType 1 points / 2 cash), the shop and
 * seller contacts, the after-sale deadline (isExpireAfterDeadline "0" when passed, afterDate) and
 * the uploaded picture urls.
 */
public class RefundOrderBean extends BaseBean {

    private String orId;
    /**
     * The refund type is a String, so a test against "1" or "2" must compare text; any other
     * value, or null, matches neither.
     */
    private String orRefundType;
    /**
     * orMoney and the price, point and quantity fields below are text, so any sum or comparison
     * needs parsing first; a value such as "12.50" is kept exactly as given.
     */
    private String orMoney;
    private String orReason;
    /**
     * The status code and its display text are separate fields, and this class never keeps them in
     * step; setting one leaves the other unchanged.
     */
    private String orProcessingStatus;
    private String orProcessingStatusText;
    /**
     * Times are kept as the strings that were set; no date parsing or time zone handling happens
     * here.
     */
    private String orCreateTime;
    private String orSellerConfirmTime;
    private String orReceiveUser;
    /**
     * A String rather than a boolean, so the rejected-twice case is the exact text "true"; null
     * and "false" both fall outside it.
     */
    private String isRejectTwice;
    private String orderId;
    private String oiId;
    private String pdtId;
    private String gId;
    private String gName;
    private String gUrl;
    private String specName;
    private String salePrice;
    private String tradePrice;
    private String point;
    /**
     * The quantity is text too, so "2" must be parsed before it can be multiplied by a price such
     * as "12.50".
     */
    private String num;
    /**
     * An int that defaults to 0 when never set, which is neither 1 (points) nor 2 (cash), so code
     * branching on those two values treats an unset record as neither.
     */
    private int purchaseType;
    private String shopId;
    private String shopName;
    private String sellerMobile;
    private String sellerReceiveAddress;
    private String platformMobile;
    private String afterDate;
    /**
     * Also text, so the passed-deadline case is an equality test on "0"; a null flag compares
     * unequal to it.
     */
    private String isExpireAfterDeadline;
    /**
     * The setter keeps the given list reference, so changes made later to that list show through
     * getUrlData; it stays null until a list is set.
     */
    private List<String> urlData;

    public String getOrId() {
        return orId;
    }

    public void setOrId(String orId) {
        this.orId = orId;
    }

    public String getOrRefundType() {
        return orRefundType;
    }

    public void setOrRefundType(String orRefundType) {
        this.orRefundType = orRefundType;
    }

    public String getOrMoney() {
        return orMoney;
    }

    public void setOrMoney(String orMoney) {
        this.orMoney = orMoney;
    }

    public String getOrReason() {
        return orReason;
    }

    public void setOrReason(String orReason) {
        this.orReason = orReason;
    }

    public String getOrProcessingStatus() {
        return orProcessingStatus;
    }

    public void setOrProcessingStatus(String orProcessingStatus) {
        this.orProcessingStatus = orProcessingStatus;
    }

    public String getOrProcessingStatusText() {
        return orProcessingStatusText;
    }

    public void setOrProcessingStatusText(String orProcessingStatusText) {
        this.orProcessingStatusText = orProcessingStatusText;
    }

    public String getOrCreateTime() {
        return orCreateTime;
    }

    public void setOrCreateTime(String orCreateTime) {
        this.orCreateTime = orCreateTime;
    }

    public String getOrSellerConfirmTime() {
        return orSellerConfirmTime;
    }

    public void setOrSellerConfirmTime(String orSellerConfirmTime) {
        this.orSellerConfirmTime = orSellerConfirmTime;
    }

    public String getOrReceiveUser() {
        return orReceiveUser;
    }

    public void setOrReceiveUser(String orReceiveUser) {
        this.orReceiveUser = orReceiveUser;
    }

    public String getIsRejectTwice() {
        return isRejectTwice;
    }

    public void setIsRejectTwice(String isRejectTwice) {
        this.isRejectTwice = isRejectTwice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOiId() {
        return oiId;
    }

    public void setOiId(String oiId) {
        this.oiId = oiId;
    }

    public String getPdtId() {
        return pdtId;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public String getGId() {
        return gId;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public String getGName() {
        return gName;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public String getGUrl() {
        return gUrl;
    }

    public void setGUrl(String gUrl) {
        this.gUrl = gUrl;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSellerMobile() {
        return sellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        this.sellerMobile = sellerMobile;
    }

    public String getSellerReceiveAddress() {
        return sellerReceiveAddress;
    }

    public void setSellerReceiveAddress(String sellerReceiveAddress) {
        this.sellerReceiveAddress = sellerReceiveAddress;
    }

    public String getPlatformMobile() {
        return platformMobile;
    }

    public void setPlatformMobile(String platformMobile) {
        this.platformMobile = platformMobile;
    }

    public String getAfterDate() {
        return afterDate;
    }

    public void setAfterDate(String afterDate) {
        this.afterDate = afterDate;
    }

    public String getIsExpireAfterDeadline() {
        return isExpireAfterDeadline;
    }

    public void setIsExpireAfterDeadline(String isExpireAfterDeadline) {
        this.isExpireAfterDeadline = isExpireAfterDeadline;
    }

    public List<String> getUrlData() {
        return urlData;
    }

    public void setUrlData(List<String> urlData) {
        this.urlData = urlData;
    }

    /**
     * Lower-g spelling of getGUrl; it reads the same gUrl field.
     */
    public String getgUrl() {
        // After setGUrl("a.png") this getter and getGUrl both return "a.png"; before any set both
        // return null.
        return gUrl;
    }
}
