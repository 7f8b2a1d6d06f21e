/*
 * Opens the product detail page for a goods row when its detail area is tapped, passing the goods
 * id and purchase type. A null or empty id makes the tap do nothing.
 */
package com.britevel.hrt.adapter3;

import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.helper.AppNavigator;

final class GoodsDetailClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;
    final GoodsInfo goods;

    GoodsDetailClickListener(GoodsListAdapter owner, GoodsInfo good) {
        this.owner = owner;
        this.goods = good;
    }
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(goods.getgId())) {
            AppNavigator.openProductDetail(owner.context, goods.getgId(), goods.getPurchaseType());
        }
    }
}
