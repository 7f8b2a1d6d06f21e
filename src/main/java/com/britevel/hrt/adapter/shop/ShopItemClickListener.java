/*
 * Callback for a click on a shop-good row, given that row's bean.
 */
package com.britevel.hrt.adapter.shop;

import com.britevel.hrt.bean.shop.ShopGoodBean;

public interface ShopItemClickListener {
    public void onItemClick(ShopGoodBean item);
}
