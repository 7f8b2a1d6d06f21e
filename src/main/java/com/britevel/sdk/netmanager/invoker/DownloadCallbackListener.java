/*
 * Adapter that forwards DownloadManager events to an IDownloadCallback. One DownloadInfo, built at
 * construction, is reused for every call. Its downloaded and total sizes are refreshed from the
 * task or the progress values before each forward. The last progress value is kept so that a
 * failure can report it.
 */
package com.britevel.sdk.netmanager.invoker;

import com.britevel.sdk.download.DownloadInfo;
import com.britevel.sdk.download.DownloadListener;
import com.britevel.sdk.download.DownloadTask;
import com.britevel.sdk.download.IDownloadCallback;

/**
 * 把旧版下载回调（IDownloadCallback，按 DownloadInfo 报告）接到 DownloadManager 的 DownloadListener 上。
 * DownloadManager 不报速度，速度一律为 0。
 */
final class DownloadCallbackListener implements DownloadListener {

    private final IDownloadCallback callback;

    /**
     * The same object goes to every callback, so anyone holding it sees later updates.
     */
    private final DownloadInfo info;

    private float percent;

    DownloadCallbackListener(String url, String savePath, IDownloadCallback callback) {
        this.callback = callback;
        this.info = new DownloadInfo(url, savePath, callback);
    }

    /**
     * Refreshes the shared info from the task's breakpoint and totalSize and returns it, so the
     * four task events report the task's own counts.
     */
    private DownloadInfo info(DownloadTask task) {
        info.downloaded = task.breakpoint;
        info.totalSize = task.totalSize;
        return info;
    }

    @Override
    public void onStart2() {
        // No DownloadInfo is passed here, only the notice that the download is about to start.
        callback.onDownBefore();
    }

    @Override
    public void onCancelDown(DownloadTask task) {
        callback.onCancelDown(info(task));
    }

    @Override
    public void onDownFinished(DownloadTask task) {
        callback.onDownFinished(info(task));
    }

    @Override
    public void onPauseDown(DownloadTask task) {
        callback.onPauseDown(info(task));
    }

    @Override
    public void onResumeDown(DownloadTask task) {
        callback.onResumeDown(info(task));
    }

    @Override
    public void onProgress(long downloaded, long total, float progress) {
        // Remembered because onFailed receives no values. A failure before any progress call
        // reports 0.
        percent = progress;
        info.downloaded = downloaded;
        info.totalSize = total;
        callback.onDowning(0, downloaded, progress, info);
    }

    @Override
    public void onFailed() {
        callback.onDownError(0, percent, info);
    }
}
