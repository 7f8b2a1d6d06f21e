/*
 * Holds one download's URL, listener, resume offset and expected size. The full constructor sets
 * localPath to savePath, a separator and the name FileUtils.getFileName returns for the URL.
 * Equality and hashing use only the URL, so the URL-only constructor serves for lookups.
 */
package com.britevel.sdk.download;

import android.text.TextUtils;

import com.britevel.sdk.util.FileUtils;

import java.io.File;

/**
 * 下载任务实体类
 */

public final class DownloadTask
{
  public String url;
  public long breakpoint = 0l;
  public long totalSize = 0l;
  public DownloadListener listener;
  public String savePath;
  public String localPath;

  public DownloadTask(String url)
  {
    this.url = url;
  }

  public DownloadTask(String url, String savePath, long breakpoint, long totalSize, DownloadListener listener)
  {
    this.url = url;
    this.savePath = savePath;
    this.breakpoint = breakpoint;
    this.totalSize = totalSize;
    this.listener = listener;
    this.localPath = savePath + File.separator + FileUtils.getFileName(url);
  }

  @Override
  public final boolean equals(Object o)
  {
    DownloadTask object = (DownloadTask) o;
    return url.equals(object.url);
  }

  @Override
  public final int hashCode()
  {
    return TextUtils.isEmpty(url) ? super.hashCode() : url.hashCode();
  }
}
