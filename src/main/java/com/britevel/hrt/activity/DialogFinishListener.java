/*
 * Dialog callback that closes the splash activity whichever button is pressed, since cancel and
 * submit both call finish.
 */
package com.britevel.hrt.activity;

import com.britevel.sdk.ui2.CancelableCallback;

final class DialogFinishListener implements CancelableCallback {

    final FlashActivity mActivity;

    DialogFinishListener(FlashActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void cancel() {
        mActivity.finish();
    }

    @Override
    public final void submit() {
        mActivity.finish();
    }
}
