/*
 * Callbacks for a download's lifecycle; DownloadThread calls onStart2 on its worker thread before
 * it checks any file or sends a request.
 */
package com.britevel.sdk.download;

public abstract interface DownloadListener
{
  public abstract void onStart2();
  
  public abstract void onCancelDown(DownloadTask task);
  
  public abstract void onDownFinished(DownloadTask task);
  
  public abstract void onPauseDown(DownloadTask task);
  
  public abstract void onResumeDown(DownloadTask task);
  
  public abstract void onProgress(long downloaded, long total, float progress);
  
  public abstract void onFailed();
}
