/*
 * Wraps a list of promoted products that fastjson parses from JSON. Both the outer result and each
 * Product extend BaseBean. The two setters carry @JSONField names, so the parser fills name and
 * type through them.
 */
package com.britevel.hrt.bean.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class DailyPromotionResultInfo extends BaseBean {

    /**
     * Same number as SearchResultInfo's serialVersionUID; changing it makes earlier serialized
     * forms of this class unreadable.
     */
    private static final long serialVersionUID = 7766034761046162696L;

    public List<Product> productList;

    @Override
    public String toString() {
        return "DailyPromotionResultInfo{" +
                "productList=" + productList +
                '}';
    }

    public static class Product extends BaseBean {
        public String goodsID;
        public String name;
        public String picture;
        public String productID;
        public String salePrice;
        public String type;

        @JSONField(name="name")
        public void setTitle(String title) {
            this.name = title;
        }

        /**
         * Bound explicitly to the key type; assigns the value as given, with no checks.
         */
        @JSONField(name="type")
        public void setType(String type) {
            this.type = type;
        }


        @Override
        public String toString() {
            return "Product{" +
                    "goodsID='" + goodsID + '\'' +
                    ", name='" + name + '\'' +
                    ", picture='" + picture + '\'' +
                    ", productID='" + productID + '\'' +
                    ", salePrice='" + salePrice + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
