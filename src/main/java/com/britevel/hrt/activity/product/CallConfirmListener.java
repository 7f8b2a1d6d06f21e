/*
 * Callback for the call confirmation dialog. Submitting dials the stored number through
 * StoreActivity.callPhone, and cancelling does nothing.
 */
package com.britevel.hrt.activity.product;

import com.britevel.sdk.ui2.CancelableCallback;

final class CallConfirmListener implements CancelableCallback {
    final StoreActivity activity;
    final String phone;

    CallConfirmListener(StoreActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void submit() {
        activity.callPhone(phone);
    }
}
