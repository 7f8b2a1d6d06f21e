/*
 * Holds one rights-supermarket entry as public fields, with a nested list of GoodInfo goods.
 * toString renders all eight fields, including the goods list, as one line for logging.
 */
package com.britevel.hrt.bean.rights;

import java.util.List;

/**
 * 权益超市实体类
 */
public class RightsBean {


    public String lseaActivityPic;
    public String lseaDesc;
    public String lseaId;
    public String lseaName;
    public String lseaRules;
    /**
     * shopCount is text, not a number, so callers must parse it before comparing or adding.
     */
    public String shopCount;
    public String lsIds;
    public List<GoodInfo> goods;

    @Override
    public String toString() {
        // goods is printed through List.toString, which calls GoodInfo.toString on each element,
        // and it is wrapped in quotes like the String fields; a null list prints as null.
        return "RightsBean{" +
                "lseaActivityPic='" + lseaActivityPic + '\'' +
                ", lseaDesc='" + lseaDesc + '\'' +
                ", lseaId='" + lseaId + '\'' +
                ", lseaName='" + lseaName + '\'' +
                ", lseaRules='" + lseaRules + '\'' +
                ", shopCount='" + shopCount + '\'' +
                ", lsIds='" + lsIds + '\'' +
                ", goods='" + goods + '\'' +
                '}';
    }

    /**
     * Static, so it can be built without a RightsBean instance; the price is a String and needs
     * parsing before any arithmetic.
     */
    public static class GoodInfo {


        public String lseagGoodsPrice;
        public String lseagGoodsId;
        public String lseagGoodsName;
        public String lseagGoodsPic;

        @Override
        public String toString() {
            return "GoodInfo{" +
                    "lseagGoodsPrice='" + lseagGoodsPrice + '\'' +
                    ", lseagGoodsId='" + lseagGoodsId + '\'' +
                    ", lseagGoodsName='" + lseagGoodsName + '\'' +
                    ", lseagGoodsPic='" + lseagGoodsPic + '\'' +
                    '}';
        }
    }
}
