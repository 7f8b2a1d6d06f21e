/*
 * Hands the downloaded package file to the system installer through a view intent with the Android
 * package MIME type, then finishes the splash activity. It also clears the stored last_check_time,
 * so the next check finds no recorded time.
 */
package com.britevel.hrt.activity;

import android.content.Intent;
import android.net.Uri;

import com.britevel.sdk.download.DownloadTask;

import java.io.File;

final class InstallApkRunnable implements Runnable {

    final FlashActivity mActivity;

    final DownloadTask mDownloadTask;

    InstallApkRunnable(FlashActivity activity, DownloadTask downloadTask) {
        mActivity = activity;
        mDownloadTask = downloadTask;
    }

    @Override
    public final void run() {
        Uri uri = Uri.fromFile(new File(mDownloadTask.localPath));
        // 安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
        mActivity.finish();
        mActivity.mHelper.remove("last_check_time");
    }
}
