/*
 * Confirmation-dialog callback for placing a phone call: confirming asks the held
 * OrderDetailActivity to call, and cancelling does nothing, so the page stays as it was.
 */
package com.britevel.hrt.activity.order;

import com.britevel.sdk.ui2.CancelableCallback;

/**
 * 拨打电话确认框的回调
 */
final class CallPhoneDialogListener implements CancelableCallback {

    final OrderDetailActivity activity;

    /**
     * Constructor
     */
    CallPhoneDialogListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void submit() {
        activity.callPhone();
    }

    @Override
    public void cancel() {
        // NOOP
    }
}
