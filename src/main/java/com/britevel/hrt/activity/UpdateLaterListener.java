/*
 * Button handler for a postponable update dialog. Submit starts the update. Cancel stores today as
 * last_check_time and sets has_new_version before moving on and dismissing the dialog.
 * PatchApplyRunnable later compares that stored date with the version date to decide whether to
 * skip the dialog.
 */
package com.britevel.hrt.activity;

import com.britevel.hrt.helper.AppNavigator;
import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.ui2.ConfirmDialog;

final class UpdateLaterListener implements CancelableCallback {

    final ConfirmDialog mDialog;

    final FlashActivity mActivity;

    UpdateLaterListener(FlashActivity activity, ConfirmDialog dialog) {
        mActivity = activity;
        mDialog = dialog;
    }

    @Override
    public final void cancel() {
        mActivity.mHelper.putString("last_check_time", AppNavigator.getToday());
        mActivity.mHelper.putBoolean("has_new_version", true);
        mActivity.goNext();
        mDialog.dismiss();
    }

    @Override
    public final void submit() {
        mActivity.startUpdate();
    }
}
