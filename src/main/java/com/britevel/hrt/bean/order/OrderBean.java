/*
 * Holds one order's detail as private fields with plain accessors, and nests four small holders
 * for the shop, the money and points, the receiver and the logistics. The outer bean only keeps
 * references to those holders and to the goods list, each null until set, so reading for example
 * getPrice().getPayAmount() needs a null check at both levels. Nothing is computed here: totals,
 * discounts and the amount left to pay are stored as given, never recalculated from one another.
 */
package com.britevel.hrt.bean.order;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

/**
 * Detail of one order as the order detail API returns it: status code and text, virtual flag
 * (1 for virtual goods), shop, goods lines, prices, receiver, logistics, invoice, comments,
 * payment type and the self-pickup details. Money amounts are strings such as "0.00"; point
 * totals are numbers.
 */
public class OrderBean extends BaseBean {

    private String orderId;
    /**
     * Status code and status text are separate fields; this class never derives one from the
     * other.
     */
    private String status;
    private String statusName;
    /**
     * An int defaulting to 0, so an order whose flag was never set reads as not virtual under a
     * check for 1.
     */
    private int isVirtual;
    private String createTime;
    private String paymentType;
    private String buyerComments;
    /**
     * Invoice details arrive as one string and are not split or checked here.
     */
    private String invoice;
    private String leftReceivingTip;
    private String refundPlatPhone;
    /**
     * The self-pickup code and its expiry message are separate strings; nothing here checks one
     * against the other.
     */
    private String selfDeliverySn;
    private String selfDeliveryExpireMsg;
    private ShopBean shop;
    /**
     * The setter keeps the caller's list itself, so later edits to that list show through
     * getGoodsData; it is null until set, which differs from an empty list of goods.
     */
    private List<GoodsInfo> goodsData;
    private PriceBean price;
    private ReceiverBean receiver;
    /**
     * This reference stays null until setLogistics is called, so callers check it before reading
     * the company or waybill.
     */
    private LogisticsBean logistics;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(int isVirtual) {
        this.isVirtual = isVirtual;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getBuyerComments() {
        return buyerComments;
    }

    public void setBuyerComments(String buyerComments) {
        this.buyerComments = buyerComments;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getLeftReceivingTip() {
        return leftReceivingTip;
    }

    public void setLeftReceivingTip(String leftReceivingTip) {
        this.leftReceivingTip = leftReceivingTip;
    }

    public String getRefundPlatPhone() {
        return refundPlatPhone;
    }

    public void setRefundPlatPhone(String refundPlatPhone) {
        this.refundPlatPhone = refundPlatPhone;
    }

    public String getSelfDeliverySn() {
        return selfDeliverySn;
    }

    public void setSelfDeliverySn(String selfDeliverySn) {
        this.selfDeliverySn = selfDeliverySn;
    }

    public String getSelfDeliveryExpireMsg() {
        return selfDeliveryExpireMsg;
    }

    public void setSelfDeliveryExpireMsg(String selfDeliveryExpireMsg) {
        this.selfDeliveryExpireMsg = selfDeliveryExpireMsg;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<GoodsInfo> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsInfo> goodsData) {
        this.goodsData = goodsData;
    }

    public PriceBean getPrice() {
        return price;
    }

    public void setPrice(PriceBean price) {
        this.price = price;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public void setLogistics(LogisticsBean logistics) {
        this.logistics = logistics;
    }

    /**
     * The shop that sold the order.
     */
    public static class ShopBean extends BaseBean {

        /**
         * Both are null until set, and nothing ties the name to the id.
         */
        private String shopId;
        private String shopName;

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
    }

    /**
     * Money and points of the order: goods total, freight, shop and platform discounts, points
     * deducted and what is left to pay.
     */
    public static class PriceBean extends BaseBean {

        /**
         * The money fields here are text and can't be added directly: in Java "10.00" + "5.00" as
         * strings gives "10.005.00", so each must be converted to a number first.
         */
        private String goodsTotalAmount;
        /**
         * Point fields are doubles that default to 0.0; passed straight through String.valueOf,
         * 120 points show as "120.0".
         */
        private double goodsTotalPoints;
        private String costFreight;
        private String shopDiscount;
        private String platFormDiscount;
        /**
         * deductionPoints and payPoints are stored separately from goodsTotalPoints; no rule here
         * makes them add up.
         */
        private double deductionPoints;
        /**
         * payAmount is stored as given, not worked out from the goods total, freight and discounts
         * above.
         */
        private String payAmount;
        private double payPoints;

        public String getGoodsTotalAmount() {
            return goodsTotalAmount;
        }

        public void setGoodsTotalAmount(String goodsTotalAmount) {
            this.goodsTotalAmount = goodsTotalAmount;
        }

        public double getGoodsTotalPoints() {
            return goodsTotalPoints;
        }

        public void setGoodsTotalPoints(double goodsTotalPoints) {
            this.goodsTotalPoints = goodsTotalPoints;
        }

        public String getCostFreight() {
            return costFreight;
        }

        public void setCostFreight(String costFreight) {
            this.costFreight = costFreight;
        }

        public String getShopDiscount() {
            return shopDiscount;
        }

        public void setShopDiscount(String shopDiscount) {
            this.shopDiscount = shopDiscount;
        }

        public String getPlatFormDiscount() {
            return platFormDiscount;
        }

        public void setPlatFormDiscount(String platFormDiscount) {
            this.platFormDiscount = platFormDiscount;
        }

        public double getDeductionPoints() {
            return deductionPoints;
        }

        public void setDeductionPoints(double deductionPoints) {
            this.deductionPoints = deductionPoints;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public double getPayPoints() {
            return payPoints;
        }

        public void setPayPoints(double payPoints) {
            this.payPoints = payPoints;
        }
    }

    /**
     * Who receives the goods and where.
     */
    public static class ReceiverBean extends BaseBean {

        /**
         * All three are null until set; the mobile is kept as free text with no format check.
         */
        private String name;
        private String mobile;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * The express company (name and code) and the waybill number.
     */
    public static class LogisticsBean extends BaseBean {

        /**
         * comName and comCode are set independently; neither is checked against the other, and
         * both stay null until set.
         */
        private String comName;
        private String comCode;
        /**
         * The waybill number is text, so leading zeros, as in "0012", are kept.
         */
        private String expNo;

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComCode() {
            return comCode;
        }

        public void setComCode(String comCode) {
            this.comCode = comCode;
        }

        public String getExpNo() {
            return expNo;
        }

        public void setExpNo(String expNo) {
            this.expNo = expNo;
        }
    }
}
