/*
 * Carries the data of one goods line in an order as plain fields with getters and setters, and has
 * no logic of its own: goods picture, name and IDs, prices, quantity, points, self-pickup details
 * and after-sale details. Prices and several status values are held as strings. Flags such as
 * self-pickup, pickup expiry, multiple specs and purchase type are ints, so an unset int reads as
 * 0 and an unset string as null. The goods ID, name and picture each have two accessor pairs,
 * spelled with upper or lower case after get/set, that read and write the same field.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

public class GoodsInfo extends BaseBean {
    /**
     * Consulted only by Java serialization; changing it makes instances serialized under the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -8214562856253855045L;

    private String gPic;
    private String gName;
    private int point;
    private String specName;
    private String pdtId;
    private String gId;
    private String ulr;
    private String selfDeliveryAddress; //自提地址
    private String selfDeliveryMobile; //自提手机
    private String selfDeliverySn; //自提单号
    private String selfDeliveryName; //自提收货人
    /**
     * Both prices here are kept as the strings they were set with; nothing in this class parses
     * them, so formatting and comparison fall to callers.
     */
    private String salePrice; //销售价
    private String tradePrice; //交易价
    /**
     * Quantity as an int; with no setter call it stays 0.
     */
    private int num;
    /**
     * Flag stored as an int; this class gives no meaning to particular values and does not check
     * their range.
     */
    private int isSelfDelivery; //是否自提
    private int isSelfDeliveryExpire; //是否自提过期
    private String selfDeliveryExpireMsg; //自提过期提示
    private String afterDate; // 剩余可售后时间
    private String refundPlatPhone; // 平台售后联系电话
    private int multiple; //是否为多规格商品
    private String selfDeliveryTimes; // 自提时段
    /**
     * Unlike the other is-prefixed flags, this one is a String, so it is null rather than 0 when
     * never set and must be compared as text.
     */
    private String isExpireAfterDeadline;
    private String oiId; // 订单项ID
    private String orderRefundNo; // 售后单号
    private int purchaseType;

    public String getAfterDate() {
        return afterDate;
    }

    /**
     * Reads the same gId field as getgId; both spellings stay in step because neither keeps its
     * own copy.
     */
    public String getGId() {
        return gId;
    }

    public String getGName() {
        return gName;
    }

    public String getGPic() {
        return gPic;
    }

    public String getIsExpireAfterDeadline() {
        return isExpireAfterDeadline;
    }

    public int getIsSelfDelivery() {
        return isSelfDelivery;
    }

    public int getIsSelfDeliveryExpire() {
        return isSelfDeliveryExpire;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getNum() {
        return num;
    }

    public String getOiId() {
        return oiId;
    }

    public String getOrderRefundNo() {
        return orderRefundNo;
    }

    public String getPdtId() {
        return pdtId;
    }

    public int getPoint() {
        return point;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public String getRefundPlatPhone() {
        return refundPlatPhone;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSelfDeliveryAddress() {
        return selfDeliveryAddress;
    }

    public String getSelfDeliveryExpireMsg() {
        return selfDeliveryExpireMsg;
    }

    public String getSelfDeliveryMobile() {
        return selfDeliveryMobile;
    }

    public String getSelfDeliveryName() {
        return selfDeliveryName;
    }

    public String getSelfDeliverySn() {
        return selfDeliverySn;
    }

    public String getSelfDeliveryTimes() {
        return selfDeliveryTimes;
    }

    public String getSpecName() {
        return specName;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getUlr() {
        return ulr;
    }

    /**
     * getgId, getgName and getgPic are lower-case twins of getGId, getGName and getGPic above;
     * each pair returns the same field.
     */
    public String getgId() {
        return gId;
    }

    public String getgName() {
        return gName;
    }

    public String getgPic() {
        return gPic;
    }

    public void setAfterDate(String afterDate) {
        this.afterDate = afterDate;
    }

    /**
     * Writes the field shared with setgId, so whichever of the two setters runs last wins.
     */
    public void setGId(String gId) {
        this.gId = gId;
    }

    public void setGName(String gName) {
        this.gName = gName;
    }

    public void setGPic(String gPic) {
        this.gPic = gPic;
    }

    public void setIsExpireAfterDeadline(String isExpireAfterDeadline) {
        this.isExpireAfterDeadline = isExpireAfterDeadline;
    }

    public void setIsSelfDelivery(int isSelfDelivery) {
        this.isSelfDelivery = isSelfDelivery;
    }

    public void setIsSelfDeliveryExpire(int isSelfDeliveryExpire) {
        this.isSelfDeliveryExpire = isSelfDeliveryExpire;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOiId(String oiId) {
        this.oiId = oiId;
    }

    public void setOrderRefundNo(String orderRefundNo) {
        this.orderRefundNo = orderRefundNo;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setRefundPlatPhone(String refundPlatPhone) {

        this.refundPlatPhone = refundPlatPhone;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSelfDeliveryAddress(String selfDeliveryAddress) {
        this.selfDeliveryAddress = selfDeliveryAddress;
    }

    public void setSelfDeliveryExpireMsg(String selfDeliveryExpireMsg) {
        this.selfDeliveryExpireMsg = selfDeliveryExpireMsg;
    }

    public void setSelfDeliveryMobile(String selfDeliveryMobile) {
        this.selfDeliveryMobile = selfDeliveryMobile;
    }

    public void setSelfDeliveryName(String selfDeliveryName) {
        this.selfDeliveryName = selfDeliveryName;
    }

    public void setSelfDeliverySn(String selfDeliverySn) {
        this.selfDeliverySn = selfDeliverySn;
    }

    public void setSelfDeliveryTimes(String selfDeliveryTimes) {
        this.selfDeliveryTimes = selfDeliveryTimes;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public void setUlr(String ulr) {
        this.ulr = ulr;
    }

    /**
     * Like setgId, setgName and setgPic overwrite the same fields as their upper-case twins.
     */
    public void setgId(String gId) {
        this.gId = gId;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public void setgPic(String gPic) {
        this.gPic = gPic;
    }
}
