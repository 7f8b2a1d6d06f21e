/*
 * Receives callbacks for the update APK download and reflects them on the settings screen.
 * Progress updates the loading dialog, and completion posts the install intent and closes the
 * dialog. Cancel closes the dialog, and failure closes it and shows a toast. Pause, resume and
 * start do nothing. Text changes to the dialog message go through runOnUiThread so they run on the
 * main thread.
 */
package com.britevel.hrt.activity.setting;

import com.britevel.hrt.R;
import com.britevel.sdk.download.DownloadListener;
import com.britevel.sdk.download.DownloadTask;
import com.britevel.sdk.util.Logger;
import com.britevel.sdk.util.ToastUtils;

final class UpdateDownloadListener
implements DownloadListener {

    final SettingActivity activity;

    UpdateDownloadListener(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public final void onCancelDown(DownloadTask downloadtask) {
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
    }

    @Override
    public final void onDownFinished(DownloadTask downloadtask) {
        // The install intent is posted first, and then the dialog is dismissed.
        activity.runOnUiThread(new InstallApkRunnable(this, downloadtask));
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
        Logger.debugHrtLog("onDownFinished");
    }

    @Override
    public final void onProgress(long downloaded, long total, float progress) {
        Logger.debugHrtLog("onDowning=" + progress);
        // With no dialog, or a hidden one, there is nothing to show progress in, so the update is
        // dropped.
        if (activity.downloadDialog == null || !activity.downloadDialog.isShowing()) {
            return;
        } else {
            // Sizes are whole KB by integer division, so 1500000 of 3000000 bytes gives
            // 1464KB/2929KB. The int cast wraps once a size passes about 2 TB.
            activity.progressText = (int) (downloaded / 1024L) + "KB/" + (int) (total / 1024L) + "KB";
            // The float percentage is truncated, so 42.9 shows as 42.
            activity.downloadDialog.setProgress((int) progress);
            activity.runOnUiThread(new DownloadProgressRunnable(this));
            return;
        }
    }

    @Override
    public final void onPauseDown(DownloadTask downloadtask) {
    }

    @Override
    public final void onResumeDown(DownloadTask downloadtask) {
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onFailed() {
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) {
            activity.downloadDialog.dismiss();
        }
        // The dialog is closed first, and then the user is told that the download failed.
        ToastUtils.showToastIfContext(activity, R.string.activity_settings_version_download_failure);
    }
}
