/*
 * Runs on the UI thread when an update download finishes. It wraps the downloaded file's local
 * path in a file URI and starts an ACTION_VIEW intent typed as an Android package archive, so the
 * system installer can open it.
 */
package com.britevel.hrt.activity.setting;

import android.content.Intent;
import android.net.Uri;

import com.britevel.sdk.download.DownloadTask;

import java.io.File;

final class InstallApkRunnable
implements Runnable {

    final DownloadTask downloadInfo;

    final UpdateDownloadListener listener;

    InstallApkRunnable(UpdateDownloadListener updatedownloadlistener, DownloadTask downloadtask) {
        this.listener = updatedownloadlistener;
        this.downloadInfo = downloadtask;
    }

    @Override
    public final void run() {
        File file = new File(downloadInfo.localPath);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        listener.activity.startActivity(intent);
    }
}
