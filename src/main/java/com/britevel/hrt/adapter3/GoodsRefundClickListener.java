/*
 * Opens the after-sale detail screen for the goods row's refund number when its view-service
 * button is tapped. A null or empty refund number shows a toast instead.
 */
package com.britevel.hrt.adapter3;

import android.text.TextUtils;
import android.view.View;

import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.util.ToastUtils;

final class GoodsRefundClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;
    final GoodsInfo goods;

    GoodsRefundClickListener(GoodsListAdapter owner, GoodsInfo good) {
        this.owner = owner;
        this.goods = good;
    }
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(goods.getOrderRefundNo())) {
            AppNavigator.openRefundDetail(owner.context, goods.getOrderRefundNo());
        } else {
            ToastUtils.showToastTextIfContext(owner.context, "没有售后订单号");
        }
    }
}
