/*
 * Carries out an order action that the user confirmed in a dialog. submit records the action in
 * AppConfig.orderOperateType and asks the owning fragment to perform it on the fragment's current
 * orderId, while cancel does nothing.
 */
package com.britevel.hrt.e.orders;

import com.britevel.hrt.config.AppConfig;
import com.britevel.sdk.ui2.CancelableCallback;

/**
 * 功能: 确定对话框按钮监听器
 */
final class ConfirmDialogListener implements CancelableCallback {

    final BaseOrderListFragment owner;
    final String action;

    ConfirmDialogListener(BaseOrderListFragment owner, String action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void submit() {
        // Any action other than CANCEL, CONFIRM or DEL does nothing.
        if ("CANCEL".equals(action)) {// 取消订单
            AppConfig.orderOperateType = "CANCEL";
            owner.requestOrderAction(owner.orderId, "CANCEL");
        } else if ("CONFIRM".equals(action)) {// 确认收货
            AppConfig.orderOperateType = "CONFIRM";
            owner.requestOrderAction(owner.orderId, "CONFIRM");
        } else if ("DEL".equals(action)) {// 删除订单
            AppConfig.orderOperateType = "DEL";
            owner.requestOrderAction(owner.orderId, "DEL");
        }
    }
}
