package com.britevel.sdk.download;

/**
 * 下载的回调
 */

public interface IDownloadCallback {
    /**
     * 开始下载前回调，可以再次操作界面的操作
     */
    public void onDownBefore();

    /**
     * 正在下载
     */
    public void onDowning(long speed, long downLoadSize, float percent,DownloadInfo info);

    /**
     * 下载错误回调
     */
    public void onDownError(long speed, float percent,DownloadInfo info);

    /**
     * 下载完成回调
     */
    public void onDownFinished(DownloadInfo info);

    /**
     * 取消下载
     */
    public void onCancelDown(DownloadInfo info);

    /**
     * 暂停下载
     */
    public void onPauseDown(DownloadInfo info);

    /**
     * 下载恢复
     */
    public void onResumeDown(DownloadInfo info);

}
