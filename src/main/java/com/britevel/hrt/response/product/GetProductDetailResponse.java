/*
 * Models a product-detail response. The payload lands in a DataBean reached through getData and
 * setData, and toString appends it to the inherited mBuilder. DataBean keeps the product fields
 * and offers accessor pairs under two names for several of them, so callers using either name
 * share one field. Some of these pairs differ in type, exposing an int field also as a String;
 * their String setters parse with Integer.valueOf. The nested ShopInfoBean and PromotionInfo hold
 * shop details and promotion rules.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.util.StringUtils;

import java.util.List;

/**
 * @Description: 商品详情返回的数据体
 */

public class GetProductDetailResponse extends HrtBaseResponse {

    /**
     * Stays null until setData runs, and toString then appends "data:null".
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The return value of super.toString() is dropped. The returned text is mBuilder with "data:"
     * and the DataBean's string form appended.
     */
    @Override
    public String toString() {
        super.toString();
        return mBuilder
                .append("data:").append(data)
                .toString();
    }

    /**
     * @Description: 商品详情返回的数据体的类
     */

    public static class DataBean extends BaseBean {

        /**
         * Flag-style int fields such as ltId, onSale, isShowSpec and overseasPurchase can each be
         * reached as an int. Through a second accessor pair, they can also be reached as a String.
         */
        private int ltId;
        private int onSale;
        private int selfDeliveryOpt;
        private int isPurchase;
        private int isShowSpec;
        private int totalStock;
        private int purchaseNum;
        private int relatedType;
        private int timeCountdown;
        private int isVirtual;
        private int isUsingStorelist;
        private int overseasPurchase;
        // 购买方式：由商品详情页从打开它的链接中写入（不是服务器返回的字段）
        public int purcharseType;
        /**
         * Public, with no accessor of its own. getScore reads it, and setScore writes it.
         */
        public int pdtSalePoint;
        /**
         * Public with no accessor, so callers read and write it directly.
         */
        public int spMultiplePoint;
        /**
         * Written by setPoint.
         */
        private int point;
        private String salePrice;
        /**
         * Backs both the marketPrice and the orignalPrice accessors.
         */
        private String marketPrice;
        private String unit;
        private String saleMark;
        private int isExemption;
        private String saleNum;
        private String isRushBuy;
        private String selfDeliveryTimes;
        private String goodssn;
        /**
         * Shared by getName/setName and getGoodsDesc/setGoodsDesc.
         */
        private String name;
        private String brandID;
        private String pdtId;
        /**
         * Written by both setGoodsID and setGoodsId, so whichever call runs last wins.
         */
        private String goodsID;
        private String shopId;
        private String subtitle;
        private String virtualUsingRule;
        /**
         * Backs both the goodsPictures and the imgUrlList accessor pairs.
         */
        private List<String> goodsPictures;
        private ShopInfoBean shopInfo;
        private List<String> shopType;
        /**
         * Public list with no accessor, filled and read directly.
         */
        public List<PromotionInfo> promotionList;

        public String getBrandID() {
            return brandID;
        }

        /**
         * Returns name, not a separate description field.
         */
        public String getGoodsDesc() {
            return name;
        }

        public String getGoodsID() {
            return goodsID;
        }

        /**
         * Duplicate of getGoodsID under different casing.
         */
        public String getGoodsId() {
            return goodsID;
        }

        public List<String> getGoodsPictures() {
            return goodsPictures;
        }

        public String getGoodssn() {
            return goodssn;
        }

        /**
         * Returns the same list object as getGoodsPictures, so a change made through one shows
         * through the other.
         */
        public List<String> getImgUrlList() {
            return goodsPictures;
        }

        public int getIsExemption() {
            return isExemption;
        }

        /**
         * Returns isShowSpec as text, so 1 becomes "1". This is the same field that getIsShowSpec
         * returns as an int.
         */
        public String getIsMutiSpec() {
            return isShowSpec + "";
        }

        /**
         * String view of onSale; for example, 0 becomes "0".
         */
        public String getIsOnSale() {
            return onSale + "";
        }

        /**
         * String view of overseasPurchase.
         */
        public String getIsOverseas() {
            return overseasPurchase + "";
        }

        public int getIsPurchase() {
            return isPurchase;
        }

        public String getIsRushBuy() {
            return isRushBuy;
        }

        public int getIsShowSpec() {
            return isShowSpec;
        }

        public int getIsUsingStorelist() {
            return isUsingStorelist;
        }

        public int getIsVirtual() {
            return isVirtual;
        }

        /**
         * String view of ltId; an unset ltId gives "0".
         */
        public String getLimit() {
            return ltId + "";
        }

        public int getLtId() {
            return ltId;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getName() {
            return name;
        }

        public int getOnSale() {
            return onSale;
        }

        /**
         * Alias of getMarketPrice.
         */
        public String getOrignalPrice() {
            return marketPrice;
        }

        public int getOverseasPurchase() {
            return overseasPurchase;
        }

        public String getPdtId() {
            return pdtId;
        }

        public int getPoint() {
            return point;
        }

        public int getPurchaseNum() {
            return purchaseNum;
        }

        public int getRelatedType() {
            return relatedType;
        }

        public String getSaleMark() {
            return saleMark;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getSalePrice() {
            return salePrice;
        }

        /**
         * Reads pdtSalePoint, which setScore writes.
         */
        public String getScore() {
            return pdtSalePoint + "";
        }

        public int getSelfDeliveryOpt() {
            return selfDeliveryOpt;
        }

        public String getSelfDeliveryTimes() {
            return selfDeliveryTimes;
        }

        public String getShopId() {
            return shopId;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public List<String> getShopType() {
            return shopType;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public int getTimeCountdown() {
            return timeCountdown;
        }

        public int getTotalStock() {
            return totalStock;
        }

        public String getUnit() {
            return unit;
        }

        public String getVirtualUsingRule() {
            return virtualUsingRule;
        }

        public void setBrandID(String brandID) {
            this.brandID = brandID;
        }

        /**
         * Writes name, the same field setName writes, so whichever call comes last wins.
         */
        public void setGoodsDesc(String mGoodsDesc) {
            this.name = mGoodsDesc;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsId(String goodsId) {
            this.goodsID = goodsId;
        }

        public void setGoodsPictures(List<String> goodsPictures) {
            this.goodsPictures = goodsPictures;
        }

        public void setGoodssn(String goodssn) {
            this.goodssn = goodssn;
        }

        /**
         * Replaces the same list that setGoodsPictures sets.
         */
        public void setImgUrlList(List<String> mImgUrlList) {
            this.goodsPictures = mImgUrlList;
        }

        public void setIsExemption(int isExemption) {
            this.isExemption = isExemption;
        }

        /**
         * Parses with Integer.valueOf into isShowSpec. "1" stores 1, while null, "" or "1.0" throw
         * NumberFormatException.
         */
        public void setIsMutiSpec(String IsMutiSpec) {
            this.isShowSpec = Integer.valueOf(IsMutiSpec);
        }

        /**
         * Follows the same parsing rule as setIsMutiSpec, writing onSale.
         */
        public void setIsOnSale(String onSale) {
            this.onSale = Integer.valueOf(onSale);
        }

        /**
         * Follows the same parsing rule, writing overseasPurchase.
         */
        public void setIsOverseas(String overseasPurchase) {
            this.overseasPurchase = Integer.valueOf(overseasPurchase);
        }

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public void setIsRushBuy(String isRushBuy) {
            this.isRushBuy = isRushBuy;
        }

        /**
         * Int counterpart of setIsMutiSpec, with no parsing involved.
         */
        public void setIsShowSpec(int isShowSpec) {
            this.isShowSpec = isShowSpec;
        }

        public void setIsUsingStorelist(int isUsingStorelist) {
            this.isUsingStorelist = isUsingStorelist;
        }

        public void setIsVirtual(int isVirtual) {
            this.isVirtual = isVirtual;
        }

        /**
         * Follows the same parsing rule, writing ltId, so this setter and setLtId overwrite each
         * other.
         */
        public void setLimit(String ltId) {
            this.ltId = Integer.valueOf(ltId);
        }

        /**
         * Stores the value directly, without parsing.
         */
        public void setLtId(int ltId) {
            this.ltId = ltId;
        }

        public void setMarketPrice(String mMarketPrice) {
            this.marketPrice = mMarketPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnSale(int onSale) {
            this.onSale = onSale;
        }

        /**
         * Writes marketPrice, so it overwrites any value set by setMarketPrice.
         */
        public void setOrignalPrice(String mOrignalPrice) {
            this.marketPrice = mOrignalPrice;
        }

        public void setOverseasPurchase(int overseasPurchase) {
            this.overseasPurchase = overseasPurchase;
        }

        public void setPdtId(String pdtId) {
            this.pdtId = pdtId;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setPurchaseNum(int purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

        public void setRelatedType(int relatedType) {
            this.relatedType = relatedType;
        }

        public void setSaleMark(String saleMark) {
            this.saleMark = saleMark;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        /**
         * Stores whatever StringUtils.formatAmount returns rather than the raw argument, so
         * getSalePrice yields the formatted text.
         */
        public void setSalePrice(String mSalePrice) {
            this.salePrice = StringUtils.formatAmount(mSalePrice);
        }

        /**
         * Integer.valueOf throws NumberFormatException for null or for non-integer text such as
         * "4.5".
         */
        public void setScore(String mScore) {
            // Writes pdtSalePoint, which getScore reads.
            this.pdtSalePoint = Integer.valueOf(mScore);
        }

        public void setSelfDeliveryOpt(int selfDeliveryOpt) {
            this.selfDeliveryOpt = selfDeliveryOpt;
        }

        public void setSelfDeliveryTimes(String selfDeliveryTimes) {
            this.selfDeliveryTimes = selfDeliveryTimes;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public void setShopType(List<String> mShopType) {
            this.shopType = mShopType;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTimeCountdown(int timeCountdown) {
            this.timeCountdown = timeCountdown;
        }

        public void setTotalStock(int totalStock) {
            this.totalStock = totalStock;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setVirtualUsingRule(String virtualUsingRule) {
            this.virtualUsingRule = virtualUsingRule;
        }

        /**
         * @Description: 商户信息
         */

        public static class ShopInfoBean extends BaseBean {
            /**
             * shopId :
             * shopName :
             * shopDesc :
             * shopLogoUrl :
             * kefuMobile :
             */

            private String shopId;
            /**
             * Each shop field has a plain getter and setter and starts as null. This shopId is
             * separate from DataBean's own shopId field.
             */
            private String shopName;
            private String shopDesc;
            private String shopLogoUrl;
            private String kefuMobile;

            public String getKefuMobile() {
                return kefuMobile;
            }

            public String getShopDesc() {
                return shopDesc;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopLogoUrl() {
                return shopLogoUrl;
            }

            public String getShopName() {
                return shopName;
            }

            public void setKefuMobile(String kefuMobile) {
                this.kefuMobile = kefuMobile;
            }

            public void setShopDesc(String shopDesc) {
                this.shopDesc = shopDesc;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShopLogoUrl(String shopLogoUrl) {
                this.shopLogoUrl = shopLogoUrl;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
    }

    /**
     * @Description: 商品详情返回的优惠活动的类
     */

    public static class PromotionInfo extends BaseBean {

        /**
         * ruleType :
         * ruleId :
         * ruleName :
         */

        public String ruleType;
        /**
         * ruleType, ruleId and ruleName are public strings with no accessors, read and written
         * directly.
         */
        public String ruleId;
        public String ruleName;
    }
}
