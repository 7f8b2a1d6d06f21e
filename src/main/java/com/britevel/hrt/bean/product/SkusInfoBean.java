/*
 * Holds one SKU with its stock counts, prices, point and purchase limits, plus a purchase type and
 * a selected count. Every setter stores its value as given except setPdtSalePrice, which stores
 * the result of StringUtils.formatAmount instead.
 */
package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;
import com.britevel.sdk.util.StringUtils;

public class SkusInfoBean extends BaseBean {
    /**
     * Nothing here checks the value against the two codes in the comment; when unset it is 0,
     * which matches neither.
     */
    public int purcharseType; //购买方式    1 马上购买 2加入购物车


    /**
     * pdtMemo :
     * pdtStockFreeze : 0
     * pdtStockTotal : 1
     * pdtSn : TY00001
     * pdtMarketPrice : 6.0
     * pdtPurchaseNum : 1
     * pdtWeight :
     * selectNum : 0
     * pdtId : 728325
     * pdtPoint : 0
     * pdtSalePrice : 6.00
     * pdtStockAva : 0
     */
    private String pdtMemo;
    private String pdtPicture;
    /**
     * pdtStockTotal, pdtStockAva and pdtStockFreeze are stored independently; the sample gives 1,
     * 0 and 0, so total is not their sum and nothing recomputes it.
     */
    private int pdtStockFreeze;
    private int pdtStockTotal;
    private String pdtSn;
    private String pdtMarketPrice;
    private int pdtPurchaseNum;
    /**
     * maxPurchaseNum and pdtPicture are absent from the sample, and maxPurchaseNum reads 0 until
     * it is set.
     */
    private int maxPurchaseNum;
    private String pdtWeight;
    private int selectNum;
    private String pdtId;
    /**
     * pdtPoint, the prices and pdtWeight are Strings while the purchase counts are ints, so the
     * point value needs parsing before arithmetic.
     */
    private String pdtPoint;
    private String pdtSalePrice;
    private int pdtStockAva;

    public int getMaxPurchaseNum() {
        return maxPurchaseNum;
    }

    public String getPdtId() {
        return pdtId;
    }

    public String getPdtMarketPrice() {
        return pdtMarketPrice;
    }

    public String getPdtMemo() {
        return pdtMemo;
    }

    public String getPdtPicture() {
        return pdtPicture;
    }

    public String getPdtPoint() {
        return pdtPoint;
    }

    public int getPdtPurchaseNum() {
        return pdtPurchaseNum;
    }

    public String getPdtSalePrice() {
        return pdtSalePrice;
    }

    public String getPdtSn() {
        return pdtSn;
    }

    public int getPdtStockAva() {
        return pdtStockAva;
    }

    public int getPdtStockFreeze() {
        return pdtStockFreeze;
    }

    public int getPdtStockTotal() {
        return pdtStockTotal;
    }

    public String getPdtWeight() {
        return pdtWeight;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setMaxPurchaseNum(int maxPurchaseNum) {
        this.maxPurchaseNum = maxPurchaseNum;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public void setPdtMarketPrice(String pdtMarketPrice) {
        this.pdtMarketPrice = pdtMarketPrice;
    }

    public void setPdtMemo(String pdtMemo) {
        this.pdtMemo = pdtMemo;
    }

    public void setPdtPicture(String pdtPicture) {
        this.pdtPicture = pdtPicture;
    }

    public void setPdtPoint(String pdtPoint) {
        this.pdtPoint = pdtPoint;
    }

    public void setPdtPurchaseNum(int pdtPurchaseNum) {
        this.pdtPurchaseNum = pdtPurchaseNum;
    }

    /**
     * Only the sale price is rewritten on the way in: the getter returns what formatAmount
     * produced, not the argument, and any route that fills the field without this setter leaves
     * the value as received.
     */
    public void setPdtSalePrice(String pdtSalePrice) {
        this.pdtSalePrice = StringUtils.formatAmount(pdtSalePrice);
    }

    public void setPdtSn(String pdtSn) {
        this.pdtSn = pdtSn;
    }

    public void setPdtStockAva(int pdtStockAva) {
        this.pdtStockAva = pdtStockAva;
    }

    public void setPdtStockFreeze(int pdtStockFreeze) {
        this.pdtStockFreeze = pdtStockFreeze;
    }

    public void setPdtStockTotal(int pdtStockTotal) {
        this.pdtStockTotal = pdtStockTotal;
    }

    public void setPdtWeight(String pdtWeight) {
        this.pdtWeight = pdtWeight;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }
}
