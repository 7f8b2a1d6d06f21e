/*
 * Response wrapper holding one ShopInfoBean. The getter and setter are named getData and setData,
 * but the field they use is shopBean.
 */
package com.britevel.hrt.response.shop;

import com.britevel.hrt.bean.shop.ShopInfoBean;
import com.britevel.hrt.response.HrtBaseResponse;

public class GetShopDetailResponse extends HrtBaseResponse{
    private ShopInfoBean shopBean;

    public ShopInfoBean getData() {
        return shopBean;
    }

    public void setData(ShopInfoBean shopBean) {
        this.shopBean = shopBean;
    }
}
