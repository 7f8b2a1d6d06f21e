/*
 * Response wrapper holding a list of ShopGoodBean items, read and written through getData and
 * setData. The list stays null until it is set.
 */
package com.britevel.hrt.response.shop;

import com.britevel.hrt.bean.shop.ShopGoodBean;
import com.britevel.hrt.response.HrtBaseResponse;

import java.util.List;

public class GetShopGoodsListResponse extends HrtBaseResponse{
    private List<ShopGoodBean> data;

    public List<ShopGoodBean> getData() {
        return data;
    }

    public void setData(List<ShopGoodBean> data) {
        this.data = data;
    }
}
