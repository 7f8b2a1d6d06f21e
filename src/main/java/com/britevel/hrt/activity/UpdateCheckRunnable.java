/*
 * Decides the next step after a patch download fails. A forced patch shows the retry dialog.
 * Otherwise the update dialog appears when the last-time flag is set, and the app moves on when it
 * is not.
 */
package com.britevel.hrt.activity;

final class UpdateCheckRunnable implements Runnable {

    final ApatchDownloadListener mOuter;

    UpdateCheckRunnable(ApatchDownloadListener outer) {
        this.mOuter = outer;
    }

    @Override
    public final void run() {
        if (mOuter.mBean.isForce()) {
            mOuter.mActivity.showRetryDialog();
        } else {
            if (mOuter.mCheckLastTime) {
                mOuter.mActivity.showUpdateDialog(mOuter.mActivity.versionBean.mark);
            } else {
                mOuter.mActivity.goNext();
            }
        }
    }
}
