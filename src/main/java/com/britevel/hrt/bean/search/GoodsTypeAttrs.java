/*
 * One spec filter option returned with search results, with the same fields as GoodsBrandAttrs;
 * inChecked is a String, not a boolean.
 */
package com.britevel.hrt.bean.search;

/**
 * 规格列表
 */
public class GoodsTypeAttrs {

    public int attrId;
    public String attrName;
    public String attrType;
    public String goodsCount;
    public String inChecked;

    @Override
    public String toString() {
        // attrId is an int, but it is printed inside quotes like the String fields.
        return "GoodsTypeAttrs{" +
                "attrId='" + attrId + '\'' +
                ", attrName='" + attrName + '\'' +
                ", attrType='" + attrType + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", inChecked='" + inChecked + '\'' +
                '}';
    }
}
