/*
 * Tells the user the upgrade was cancelled. It then continues only when a version bean exists and
 * is not forced; otherwise, including when there is no bean, it finishes the activity.
 */
package com.britevel.hrt.activity;

import com.britevel.hrt.R;
import com.britevel.sdk.util.ToastUtils;

final class ShowToastRunnable implements Runnable {
    final FlashActivity mActivity;

    ShowToastRunnable(FlashActivity activity) {
        mActivity = activity;
    }

    @Override
    public final void run() {
        ToastUtils.showToastIfContext(mActivity, R.string.app_upgrade_cancel);
        if (mActivity.versionBean != null && !mActivity.versionBean.isForce) {
            mActivity.goNext();
        } else {
            mActivity.finish();
        }
    }
}
