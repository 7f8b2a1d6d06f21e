package com.britevel.hrt.activity.product;

import com.britevel.sdk.ui2.CancelableCallback;

/**
 * Dialog callback that closes the product detail activity however the dialog is answered, because
 * cancel and submit both call finish().
 */
final class FinishDialogListener implements CancelableCallback {
    final ProductDetailActivity activity;

    FinishDialogListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        activity.finish();
    }

    @Override
    public final void submit() {
        activity.finish();
    }
}
