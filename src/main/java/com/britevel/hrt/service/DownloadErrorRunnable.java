/*
 * Posted to the service's main handler when the offline zip download fails. It only logs the
 * download URL of the cached resource pack.
 */
package com.britevel.hrt.service;

import com.britevel.sdk.util.Logger;

final class DownloadErrorRunnable implements Runnable {
    final OfflineDownloadListener listener;

    DownloadErrorRunnable(OfflineDownloadListener offlineDownloadListener) {
        listener = offlineDownloadListener;
    }

    public final void run() {
        Logger.debugHrtLog("下载离线资源zip文件 onDownError~~~~~~~~~:" + listener.service.offlineResPack.getDownUrl());
    }
}
