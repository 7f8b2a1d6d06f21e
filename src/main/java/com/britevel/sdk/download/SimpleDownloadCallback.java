/*
 * No-op implementation of every IDownloadCallback method, so a listener can extend it and override
 * only the download events it cares about while the others do nothing.
 */
package com.britevel.sdk.download;

public class SimpleDownloadCallback implements  IDownloadCallback{


    @Override
    public void onDownBefore() {

    }

    @Override
    public void onDowning(long speed, long downLoadSize, float percent,DownloadInfo info) {

    }

    @Override
    public void onDownError(long speed, float percent,DownloadInfo info) {

    }

    @Override
    public void onDownFinished(DownloadInfo info) {

    }

    @Override
    public void onCancelDown(DownloadInfo info) {

    }

    @Override
    public void onPauseDown(DownloadInfo info) {

    }

    @Override
    public void onResumeDown(DownloadInfo info) {

    }
}
