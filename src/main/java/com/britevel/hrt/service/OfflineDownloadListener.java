/*
 * Download callbacks for the offline resource zip. Start and progress only log. Failure and
 * completion are posted as DownloadErrorRunnable and DownloadFinishRunnable to the service's
 * main-looper handler, so unzipping and database writes run there. Cancel, pause and resume do
 * nothing.
 */
package com.britevel.hrt.service;

import com.britevel.sdk.download.DownloadListener;
import com.britevel.sdk.download.DownloadTask;
import com.britevel.sdk.util.Logger;

final class OfflineDownloadListener implements DownloadListener {

    final CommonService service;

    OfflineDownloadListener(CommonService commonService) {
        service = commonService;
    }

    @Override
    public void onStart2() {
        Logger.info("下载离线资源zip文件 onDownBefore");
    }


    @Override
    public void onProgress(long downedSize, long totalSize, float progress) {
        Logger.info("下载离线资源zip文件 onDowning downed: " + downedSize + " total: " + totalSize + " progress: " + progress);
    }

    @Override
    public void onFailed() {
        service.handler.post(new DownloadErrorRunnable(this));
    }

    @Override
    public void onCancelDown(DownloadTask downloadTask) {
    }

    @Override
    public void onDownFinished(DownloadTask downloadTask) {
        service.handler.post(new DownloadFinishRunnable(this, downloadTask));
    }

    @Override
    public void onPauseDown(DownloadTask downloadTask) {
    }

    @Override
    public void onResumeDown(DownloadTask downloadTask) {
    }
}
