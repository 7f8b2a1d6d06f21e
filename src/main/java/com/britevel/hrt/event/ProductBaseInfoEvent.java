/*
 * Event that carries a list of product attribute beans in a public field, set once by its
 * constructor.
 */
package com.britevel.hrt.event;

import com.britevel.hrt.bean.product.ProductAttrBean;

import java.util.List;

public class ProductBaseInfoEvent {
    public List<ProductAttrBean> list;

    public ProductBaseInfoEvent(List<ProductAttrBean> list) {
        this.list = list;
    }
}
