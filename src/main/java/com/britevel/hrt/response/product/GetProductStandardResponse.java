/*
 * Response for product specifications. Its payload lands in the public data field as a
 * ProductStandardInfo holding product and spec item lists. parse only logs the body and defers to
 * the base parse.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.bean.product.ProductSpecItem;
import com.britevel.hrt.bean.product.ProductStandardBean;
import com.britevel.hrt.bean.product.ProductStandardItem;
import com.britevel.hrt.bean.product.StandardValueBean;
import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.response.ResponseCodes;
import com.britevel.sdk.util.Logger;

import java.util.List;

/**
 * @Description:获取商品SKU
 */

public class GetProductStandardResponse extends HrtBaseResponse {

    public ProductStandardInfo data;


    public List<ProductStandardBean> beans;

    public List<StandardValueBean> valueList;

    public ProductStandardBean bean;

    public StandardValueBean valueBean;

    @Override
    public ResponseCodes parse(String data) {
        Logger.debugHrtLog("GetProductStandardResponse data:" + data);
        return super.parse(data);
    }

    /**
     * Holds the two lists delivered under data; each stays null when the payload omits it.
     */
    public static class ProductStandardInfo {

        public List<ProductStandardItem> productList;
        public List<ProductSpecItem> goodsSpecList;

        /**
         * Renders both lists through their own toString. Before anything is set, the result is
         * ProductStandardInfo{productList=null, goodsSpecList=null}.
         */
        @Override
        public String toString() {
            return "ProductStandardInfo{" +
                    "productList=" + productList +
                    ", goodsSpecList=" + goodsSpecList +
                    '}';
        }
    }
}
