/*
 * Wraps a list of ShopGoodBean items under data; the list is null until setData is called and is
 * stored and returned by reference.
 */
package com.britevel.hrt.bean.shop;

import com.britevel.sdk.bean.BaseBean;

import java.util.List;

public class ShopMainGoodBean extends BaseBean {

    private List<ShopGoodBean> data;

    public List<ShopGoodBean> getData() {
        return data;
    }

    public void setData(List<ShopGoodBean> data) {
        this.data = data;
    }
}
