/*
 * Result of adding goods to the cart; it reuses GetCartNumResponse's count bean, so data carries
 * the cart's new total.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.response.HrtBaseResponse;

/**
 * 加入购物车的结果，带回加入后的购物车商品总数。
 */
public class AddGoodToCartResponse extends HrtBaseResponse {
    private GetCartNumResponse.CartNumBean data;

    public GetCartNumResponse.CartNumBean getData() {
        return data;
    }

    public void setData(GetCartNumResponse.CartNumBean data) {
        this.data = data;
    }
}
