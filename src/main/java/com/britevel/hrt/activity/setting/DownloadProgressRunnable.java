/*
 * Posted to the UI thread to copy the activity's latest progressText, such as 1464KB/2929KB, into
 * the download dialog's message.
 */
package com.britevel.hrt.activity.setting;

final class DownloadProgressRunnable
implements Runnable {

    final UpdateDownloadListener listener;

    DownloadProgressRunnable(UpdateDownloadListener updatedownloadlistener) {
        this.listener = updatedownloadlistener;
    }

    @Override
    public final void run() {
        listener.activity.downloadDialog.setMessage(listener.activity.progressText);
    }
}
