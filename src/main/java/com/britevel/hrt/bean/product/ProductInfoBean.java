package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

/**
 * A product named by its id, as a push message's goods link gives it.
 */
public class ProductInfoBean extends BaseBean {
    public String id;
}
