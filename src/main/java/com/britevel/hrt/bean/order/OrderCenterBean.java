/*
 * Represents one order in an order list: shop details, order status and after-sale status with
 * their display texts, pay, count, total and points values, all as strings, plus the list of item
 * beans in orderItemList. There is no logic; each getter returns its field and each setter
 * replaces it. The status and after-sale status fields have two accessor pairs, capital-O and
 * lower-o, that share one field, while oId, oNums, oPay, oPointConsume and oTotalPrice have only
 * the lower-o form. The nested item type does not extend BaseBean.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class OrderCenterBean extends BaseBean {

    /**
     * Flag held as a String, so it is null when never set and has to be compared as text, as does
     * isShowDelay.
     */
    private String isShowNotify;
    private String shopName;
    private String isShowDelay;
    private String shopId;
    private String sellerReceiveAddress;
    private String orRejectNum;
    private String oPay;
    /**
     * Counts and amounts below are kept as the strings they were set with; no arithmetic happens
     * in this class.
     */
    private String oNums;
    private String oId;
    private String oStatus;
    private String oStatusText;
    private String oAfterStatus;
    private String oTotalPrice;
    private String oAfterStatusText;
    private String oPointConsume;
    /**
     * Null until setOrderItemList runs; the getter hands back the stored list itself, so edits
     * made through it change this bean.
     */
    private List<OrderCenterGoodsListBean> orderItemList;

    public String getIsShowDelay() {
        return isShowDelay;
    }

    public String getIsShowNotify() {
        return isShowNotify;
    }

    /**
     * Same field as getoAfterStatus; the capital and lower-case forms of the status accessors
     * always return the same value.
     */
    public String getOAfterStatus() {
        return oAfterStatus;
    }

    public String getOAfterStatusText() {
        return oAfterStatusText;
    }

    public String getOStatus() {
        return oStatus;
    }

    public String getOStatusText() {
        return oStatusText;
    }

    public String getOrRejectNum() {
        return orRejectNum;
    }

    public List<OrderCenterGoodsListBean> getOrderItemList() {
        return orderItemList;
    }

    public String getSellerReceiveAddress() {
        return sellerReceiveAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Lower-o twins of the capital-O status getters above, plus the only getters for oId, oNums,
     * oPay, oPointConsume and oTotalPrice.
     */
    public String getoAfterStatus() {
        return oAfterStatus;
    }

    public String getoAfterStatusText() {
        return oAfterStatusText;
    }

    public String getoId() {
        return oId;
    }

    public String getoNums() {
        return oNums;
    }

    public String getoPay() {
        return oPay;
    }

    public String getoPointConsume() {
        return oPointConsume;
    }

    public String getoStatus() {
        return oStatus;
    }

    public String getoStatusText() {
        return oStatusText;
    }

    public String getoTotalPrice() {
        return oTotalPrice;
    }

    public void setIsShowDelay(String isShowDelay) {
        this.isShowDelay = isShowDelay;
    }

    public void setIsShowNotify(String isShowNotify) {
        this.isShowNotify = isShowNotify;
    }

    /**
     * Overwrites the field shared with setoAfterStatus; the later of the two calls decides the
     * stored value.
     */
    public void setOAfterStatus(String oAfterStatus) {
        this.oAfterStatus = oAfterStatus;
    }

    public void setOAfterStatusText(String oAfterStatusText) {
        this.oAfterStatusText = oAfterStatusText;
    }

    public void setOStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public void setOStatusText(String oStatusText) {
        this.oStatusText = oStatusText;
    }

    public void setOrRejectNum(String orRejectNum) {
        this.orRejectNum = orRejectNum;
    }

    /**
     * Stores the caller's list reference as given, with no copy and no null check.
     */
    public void setOrderItemList(List<OrderCenterGoodsListBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setSellerReceiveAddress(String sellerReceiveAddress) {
        this.sellerReceiveAddress = sellerReceiveAddress;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * From here the setters use the lower-o spelling; the status ones share fields with the
     * capital-O setters above.
     */
    public void setoAfterStatus(String oAfterStatus) {
        this.oAfterStatus = oAfterStatus;
    }

    public void setoAfterStatusText(String oAfterStatusText) {
        this.oAfterStatusText = oAfterStatusText;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public void setoNums(String oNums) {
        this.oNums = oNums;
    }

    public void setoPay(String oPay) {
        this.oPay = oPay;
    }

    public void setoPointConsume(String oPointConsume) {
        this.oPointConsume = oPointConsume;
    }

    public void setoStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public void setoStatusText(String oStatusText) {
        this.oStatusText = oStatusText;
    }

    public void setoTotalPrice(String oTotalPrice) {
        this.oTotalPrice = oTotalPrice;
    }

    /**
     * One item inside an order; it is static, so it needs no enclosing OrderCenterBean instance,
     * and unlike the outer class it does not extend BaseBean.
     */
    public static class OrderCenterGoodsListBean {

        private String pdtSn;
        private String oiSpecName;
        private String gSn;
        /**
         * Item count and prices are strings, unlike multiple and purchaseType, which are ints that
         * read 0 when never set.
         */
        private String oiNums;
        private String pdtSalePrice;
        private String oiPointConsume;
        private String oiPrice;
        private String oiGpPicture;
        private String oiGname;
        private int multiple; //是否多规格
        private int purchaseType;

        /**
         * Capital-G getter and setter for gSn; this nested class has no lower-g twin.
         */
        public String getGSn() {
            return gSn;
        }

        public int getMultiple() {
            return multiple;
        }

        public String getOiGname() {
            return oiGname;
        }

        public String getOiGpPicture() {
            return oiGpPicture;
        }

        public String getOiNums() {
            return oiNums;
        }

        public String getOiPointConsume() {
            return oiPointConsume;
        }

        public String getOiPrice() {
            return oiPrice;
        }

        public String getOiSpecName() {
            return oiSpecName;
        }

        public String getPdtSalePrice() {
            return pdtSalePrice;
        }

        public String getPdtSn() {
            return pdtSn;
        }

        public int getPurchaseType() {
            return purchaseType;
        }

        public void setGSn(String gSn) {
            this.gSn = gSn;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public void setOiGname(String oiGname) {
            this.oiGname = oiGname;
        }

        public void setOiGpPicture(String oiGpPicture) {
            this.oiGpPicture = oiGpPicture;
        }

        public void setOiNums(String oiNums) {
            this.oiNums = oiNums;
        }

        public void setOiPointConsume(String oiPointConsume) {
            this.oiPointConsume = oiPointConsume;
        }

        public void setOiPrice(String oiPrice) {
            this.oiPrice = oiPrice;
        }

        public void setOiSpecName(String oiSpecName) {
            this.oiSpecName = oiSpecName;
        }

        public void setPdtSalePrice(String pdtSalePrice) {
            this.pdtSalePrice = pdtSalePrice;
        }

        public void setPdtSn(String pdtSn) {
            this.pdtSn = pdtSn;
        }

        public void setPurchaseType(int purchaseType) {
            this.purchaseType = purchaseType;
        }
    }
}
