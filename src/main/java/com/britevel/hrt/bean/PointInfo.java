/*
 * Keeps one points-history entry as private fields, each with a plain getter and setter; nothing
 * is computed, checked or defaulted, so every value reads back exactly as it was set.
 */
package com.britevel.hrt.bean;

import com.britevel.sdk.bean.BaseBean;

/**
 * One line of the member's points history: when (transactionTime), where (storeName, else
 * merchantName), how many points and their direction sign (directionOpt, e.g. "+" or "-").
 */
public class PointInfo extends BaseBean {

    private String transactionTime;
    /**
     * Both names are stored as given; no fallback from storeName to merchantName happens in this
     * class.
     */
    private String storeName;
    private String merchantName;
    /**
     * An int, so an entry whose points were never set reads as 0; no sign or range check is made
     * here.
     */
    private int points;
    private String directionOpt;

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getDirectionOpt() {
        return directionOpt;
    }

    public void setDirectionOpt(String directionOpt) {
        this.directionOpt = directionOpt;
    }
}
