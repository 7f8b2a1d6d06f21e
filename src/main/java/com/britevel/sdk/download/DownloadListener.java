package com.britevel.sdk.download;

/**
 * Download callbacks. DownloadThread.run calls only onStart2, once, before the request and only
 * when a listener is set.
 */
public abstract interface DownloadListener
{
  public abstract void onStart2();
  
  public abstract void onCancelDown(DownloadTask paramDownloadTask);
  
  public abstract void onDownFinished(DownloadTask paramDownloadTask);
  
  public abstract void onPauseDown(DownloadTask paramDownloadTask);
  
  public abstract void onResumeDown(DownloadTask paramDownloadTask);
  
  public abstract void onProgress(long paramLong1, long paramLong2, float paramFloat);
  
  public abstract void onFailed();
}
