/*
 * Reply giving the cart's total item count, held in the nested CartNumBean, which
 * AddGoodToCartResponse also reuses.
 */
package com.britevel.hrt.response.product;

import com.britevel.hrt.response.HrtBaseResponse;
import com.britevel.sdk.bean.BaseBean;

/**
 * 购物车商品总数
 */
public class GetCartNumResponse extends HrtBaseResponse {

    public static class CartNumBean extends BaseBean {
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int totalNumber;

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }

    private CartNumBean data;

    public CartNumBean getData() {
        return data;
    }

    public void setData(CartNumBean data) {
        this.data = data;
    }
}
