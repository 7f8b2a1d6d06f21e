/*
 * Button handler for the update dialog. Submit starts the update and leaves the dialog shown.
 * Cancel dismisses the dialog and closes the splash activity instead of calling goNext.
 */
package com.britevel.hrt.activity;

import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.ConfirmDialog;

final class UpdateDialogListener implements CancelableCallback {

    final ConfirmDialog mDialog;

    final FlashActivity mActivity;

    UpdateDialogListener(FlashActivity activity, ConfirmDialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void cancel() {
        mDialog.dismiss();
        mActivity.finish();
    }

    @Override
    public final void submit() {
        mActivity.startUpdate();
    }
}
