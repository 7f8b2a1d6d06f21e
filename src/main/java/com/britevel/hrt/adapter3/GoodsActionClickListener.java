/*
 * Handles a tap on a goods row's apply-refund button by branching on the item's after-sale status
 * string. Status "2" opens a screen with the after-sale day count and the adapter's service phone.
 * Status "1" shows a toast saying after-sale was already requested. Status "0" opens the refund
 * form, passing the goods item and order and shop fields read from the owning adapter at click
 * time. A null item or any other status does nothing.
 */
package com.britevel.hrt.adapter3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.britevel.hrt.activity.aftersale.ApplyRefundMoneyActivity;
import com.britevel.hrt.activity.aftersale.RefundBeyondDateActivity;
import com.britevel.hrt.bean.order.GoodsInfo;
import com.britevel.sdk.util.ToastUtils;

final class GoodsActionClickListener implements View.OnClickListener {
    final GoodsListAdapter owner;
    final GoodsInfo goods;

    GoodsActionClickListener(GoodsListAdapter owner, GoodsInfo good) {
        this.owner = owner;
        this.goods = good;
    }

    @Override
    public void onClick(View v) {
        if (goods != null) {
            if ("2".equals(goods.getIsExpireAfterDeadline())) {
                Intent intentRefundNo = new Intent(owner.context, RefundBeyondDateActivity.class);
                intentRefundNo.putExtra("DAYNUM", goods.getAfterDate());
                intentRefundNo.putExtra("CALL_PHONE", owner.servicePhone);
                owner.context.startActivity(intentRefundNo);

            } else if ("1".equals(goods.getIsExpireAfterDeadline())) {
                ToastUtils.showToastTextIfContext(owner.context, "该商品已申请售后");
            } else if ("0".equals(goods.getIsExpireAfterDeadline())) {
                // 申请售后
                Intent intent = new Intent(owner.context, ApplyRefundMoneyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("go_apply_refund", goods);
                intent.putExtras(bundle);
                // The adapter fields are read at the moment of the click.
                // GoodsListAdapter.bindView fills shopId and shopName only when it has a shop, so
                // without one these extras are null.
                intent.putExtra("oId", owner.orderId);
                intent.putExtra("orderStatus", owner.orderStatus);
                intent.putExtra("costfreightPrice", owner.freightPrice);
                intent.putExtra("shopName", owner.shopName);
                intent.putExtra("shopId", owner.shopId);
                owner.context.startActivity(intent);
            }
        }
    }

}
