/*
 * Carries the ids, token and quantity for one limited product as public String fields; goodsNum is
 * text too, so it needs parsing before it can be counted.
 */
package com.britevel.hrt.bean.product;

import java.io.Serializable;

public class LimitedProductInfo implements Serializable {
    public String mId;  // 商户Id
    public String token;  // 用户凭证
    public String shopId; // 店铺id
    public String gId; // 商品id
    public String pdtId; // 商品子与SKU_ID
    public String goodsNum; // 商品数量

    /**
     * Lists the fields in a different order from their declaration, starting with gId.
     */
    @Override
    public String toString() {
        return "LimitedProductInfo{" +
                "gId='" + gId + '\'' +
                ", goodsNum='" + goodsNum + '\'' +
                ", mId='" + mId + '\'' +
                ", pdtId='" + pdtId + '\'' +
                ", token='" + token + '\'' +
                ", shopId='" + shopId + '\'' +
                '}';
    }
}
