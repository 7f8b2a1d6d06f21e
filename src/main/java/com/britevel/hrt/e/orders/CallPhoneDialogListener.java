/*
 * Confirm-dialog callback made by RefundListFragment.showCallDialog: confirming passes the stored
 * phone to callPhone, cancelling does nothing.
 */
package com.britevel.hrt.e.orders;

import com.britevel.sdk.ui2.CancelableCallback;

final class CallPhoneDialogListener implements CancelableCallback {
    final RefundListFragment owner;
    final String phone;

    CallPhoneDialogListener(RefundListFragment owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void submit() {
        this.owner.callPhone(this.phone);
    }
}
