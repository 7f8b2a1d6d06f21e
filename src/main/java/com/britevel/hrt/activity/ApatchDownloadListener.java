/*
 * Reacts to the outcome of a patch download for the splash activity. A failure posts
 * UpdateCheckRunnable and a finished download posts PatchApplyRunnable to the activity's handler,
 * so both follow-ups run on that handler's thread. The bean and the last-time flag are kept in
 * fields for those runnables to read. Start, progress, cancel, pause and resume events do nothing.
 */
package com.britevel.hrt.activity;

import com.britevel.hrt.bean.init.ApatchBean;
import com.britevel.sdk.download.DownloadListener;
import com.britevel.sdk.download.DownloadTask;

final class ApatchDownloadListener implements DownloadListener {

    final ApatchBean mBean;

    final boolean mCheckLastTime;

    final FlashActivity mActivity;

    ApatchDownloadListener(FlashActivity activity, ApatchBean bean, boolean checkLastTime) {
        mActivity = activity;
        mBean = bean;
        mCheckLastTime = checkLastTime;
    }

    @Override
    public final void onStart2() {

    }

    @Override
    public final void onProgress(long downloaded, long total, float progress) {

    }

    @Override
    public final void onFailed() {
        mActivity.handler.post(new UpdateCheckRunnable(this));
    }

    @Override
    public final void onCancelDown(DownloadTask downloadTask) {

    }

    @Override
    public final void onDownFinished(DownloadTask downloadTask) {
        mActivity.handler.post(new PatchApplyRunnable(this, downloadTask));
    }

    @Override
    public final void onPauseDown(DownloadTask downloadTask) {

    }

    @Override
    public final void onResumeDown(DownloadTask downloadTask) {

    }
}
