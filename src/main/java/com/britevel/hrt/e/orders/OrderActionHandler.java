/*
 * Routes an action tapped on an order cell. The order id is first stored on the owning fragment.
 * CANCEL, DEL and CONFIRM then open a confirmation dialog with their own prompt, while DELAY,
 * NOTIFY and CHECK are recorded in AppConfig.orderOperateType and requested at once.
 */
package com.britevel.hrt.e.orders;

import android.text.TextUtils;

import com.britevel.hrt.config.AppConfig;
import com.britevel.hrt.order.cell.OrderActionListener;

/**
 * 功能: 订单状态操作的监听器
 * <p>
 */
final class OrderActionHandler implements OrderActionListener {

    final BaseOrderListFragment owner;

    OrderActionHandler(BaseOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onOrderAction(String action, String orderId) {
        // An empty or null id leaves the owner's orderId unchanged; an unrecognised action still
        // overwrites it but does nothing more.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        owner.orderId = orderId;
        if ("CANCEL".equals(action)) {// 取消订单
            owner.showConfirmDialog("CANCEL", "确定取消当前订单");
        } else if ("DEL".equals(action)) {// 删除订单
            owner.showConfirmDialog("DEL", "确定删除当前订单");
        } else if ("DELAY".equals(action)) {
            AppConfig.orderOperateType = "DELAY";
            owner.requestOrderAction(orderId, "DELAY");
        } else if ("NOTIFY".equals(action)) {
            AppConfig.orderOperateType = "NOTIFY";
            owner.requestOrderAction(orderId, "NOTIFY");
        } else if ("CONFIRM".equals(action)) {// 确认收货
            owner.showConfirmDialog("CONFIRM", "当前订单确认已收货？");
        } else if ("CHECK".equals(action)) {
            AppConfig.orderOperateType = "CHECK";
            owner.requestOrderAction(orderId, "CHECK");
        }

    }
}
