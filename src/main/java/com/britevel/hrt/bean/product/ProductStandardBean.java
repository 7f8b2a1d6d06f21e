/*
 * Groups one sku_name with the StandardValueBean entries listed under it.
 */
package com.britevel.hrt.bean.product;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class ProductStandardBean extends BaseBean {
    public String sku_name; // 标准分组
    public List<StandardValueBean> skuValueList; // 标准列表
}
