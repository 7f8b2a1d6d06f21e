/*
 * Pairs a download thread with its task; equality and hashing follow the task's URL, and the
 * URL-only constructor builds a search key with no thread.
 */
package com.britevel.sdk.download;

/**
 * 任务线程持有对象
 */

public final class TaskHolder
{
  public DownloadThread downloader;
  public DownloadTask task;

  public TaskHolder(DownloadThread downloader, DownloadTask task)
  {
    this.downloader = downloader;
    this.task = task;
  }

  public TaskHolder(String url)
  {
    this.task = new DownloadTask(url);
  }

  @Override
  public final boolean equals(Object o)
  {
    TaskHolder object = (TaskHolder) o;
    return task.equals(object.task);
  }

  @Override
  public final int hashCode()
  {
    return task.hashCode();
  }
}
