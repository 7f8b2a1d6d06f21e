/*
 * One selected filter sent with a keyword search: an attribute id plus attrType, which is 0 for
 * brand or 1 for spec. SearchKeyInfo collects these in a list.
 */
package com.britevel.hrt.bean.search;

/**
 * 规格
 */
public class SearchAttrInputList {
    /****
     * id
     */
    public int attrId;
    /***
     * 0品牌，1规格
     */
    public String attrType;

    @Override
    public String toString() {
        return "SearchAttrInputList{" +
                "attrId=" + attrId +
                ", attrType='" + attrType + '\'' +
                '}';
    }
}
