/*
 * One brand filter option returned with search results, holding its id, name, type and goods
 * count; inChecked is a String, not a boolean.
 */
package com.britevel.hrt.bean.search;

/**
 * 品牌列表
 */
public class GoodsBrandAttrs {

    public int attrId;
    public String attrName;
    public String attrType;
    public String goodsCount;
    public String inChecked;

    @Override
    public String toString() {
        // attrId is an int, but it is printed inside quotes like the String fields.
        return "GoodsBrandAttrs{" +
                "attrId='" + attrId + '\'' +
                ", attrName='" + attrName + '\'' +
                ", attrType='" + attrType + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", inChecked='" + inChecked + '\'' +
                '}';
    }
}
