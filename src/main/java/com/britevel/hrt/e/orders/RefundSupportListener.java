/*
 * Action listener for refund rows: only APPLY_SUPPORT does anything, opening the call dialog with
 * the phone the cell passes.
 */
package com.britevel.hrt.e.orders;

import com.britevel.hrt.order.cell.OrderActionListener;

final class RefundSupportListener implements OrderActionListener {
    final RefundListFragment owner;

    RefundSupportListener(RefundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onOrderAction(String actionType, String phone) {
        if ("APPLY_SUPPORT".equals(actionType)) {
            this.owner.showCallDialog(phone);
        }
    }
}
