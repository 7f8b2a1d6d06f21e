/*
 * Schedules file downloads through one shared instance. New tasks enter a FIFO waiting queue, and
 * at most three run at once in a map keyed by URL. Each task's thread reports state changes to a
 * single TaskObserver, which saves progress in the download table and calls startNextTasks to move
 * waiting tasks forward. A new task resumes from the breakpoint and total size stored for its URL.
 * A URL already waiting, running or paused only gets its listener replaced.
 */
package com.britevel.sdk.download;

import android.database.Cursor;

import com.britevel.sdk.database.DownloadDbHelper;
import com.britevel.sdk.util.Logger;

import java.util.HashMap;
import java.util.Vector;

/**
 * 下载管理类
 */

public final class DownloadManager
{
  private int maxConcurrent = 3;
  /**
   * The capacity of ten is only a sizing hint, and the queue grows without limit.
   */
  private Vector<TaskHolder> waitingQueue = new Vector<TaskHolder>(maxConcurrent + 7);// 等待队列
  private HashMap<String, TaskHolder> runningTasks = new HashMap<String, TaskHolder>(maxConcurrent);// 下载任务
  private HashMap<String, TaskHolder> pausedTasks = new HashMap<String, TaskHolder>();
  private TaskObserver observer = new TaskObserver(this);// 对每个任务进行监听
  DownloadDbHelper dbHelper;
  private static DownloadManager instance = null;

  private DownloadManager(DownloadDbHelper dbHelper)
  {
    this.dbHelper = dbHelper;
  }

  /**
   * The first call fixes the database helper; later calls ignore the argument and return the same
   * instance.
   */
  public static synchronized DownloadManager getInstance(DownloadDbHelper dbHelper)
  {
    if (instance == null)
    {
      instance = new DownloadManager(dbHelper);
    }
    return instance;
  }

  /*
   * 增加下载任务
   */
  public final void addTask(String url, String savePath, DownloadListener listener)
  {
    Logger.debugWithTag("DownloadManager","addTask");
    // 判断是否存在该任务
    boolean isExist = (findWaiting(url) != null || removeTask(url, false) != null || findPaused(url) != null);
    if (!isExist)
    {
      // 本地任务不存在，则添加任务
      DownloadTask task = new DownloadTask(url, savePath, queryBreakpoint(url), queryTotalSize(url), listener);
      DownloadThread downloader = new DownloadThread(task);
      downloader.addObserver(observer);// 添加任务线程的监听者
      waitingQueue.add(new TaskHolder(downloader, task));// 加入等待队列中
      startNextTasks();// 执行等待队列
    }
    else
    {
      // 任务已存在则更新监听者
      updateListener(url, listener);
    }
  }

  /*
   * 开始下一个任务
   */
  final synchronized void startNextTasks()
  {
	  Logger.debugWithTag("DownloadManager","doTask");
    if (!waitingQueue.isEmpty() && runningTasks.size() < maxConcurrent)
    {
	    Logger.debugWithTag("DownloadManager","doTasking");
      // Starts as many tasks as there are free slots, taken from the head of the queue. With 5
      // waiting and 1 running, min(5, 3-1) = 2 tasks start.
      int add = Math.min(waitingQueue.size(), maxConcurrent - runningTasks.size());
      for (int i = 0; i < add; i++)
      {
	      Logger.debugWithTag("DownloadManager","downloading");
        TaskHolder holder = waitingQueue.remove(0);// 从等待队列中取出下一个任务
        runningTasks.put(holder.task.url, holder);// 将该任务加入下载任务队列中
        holder.downloader.start2();// 启动线程
      }
    }
  }

  /*
   * 更新监听者
   */
  private synchronized void updateListener(String url, DownloadListener receiver)
  {
    TaskHolder holder = findWaiting(url);
    if (holder != null)
    {
      holder.task.listener = receiver;
    }
    else
    {
      holder = removeTask(url, false);
      if (holder != null)
      {
        holder.task.listener = receiver;
      }
      else
      {
        holder = findPaused(url);
        if (holder != null)
        {
          holder.task.listener = receiver;
        }
      }
    }
  }

  /*
   * 移除一个任务
   */
  TaskHolder removeTask(String url, boolean needRemove)
  {
    // Returns the running holder for the URL, or null; with needRemove true it also frees that
    // slot for startNextTasks.
    TaskHolder holder = runningTasks.get(url);
    if (holder != null)
    {
      if (needRemove)
      {
        runningTasks.remove(url);
      }
    }
    else
    {
      holder = null;
    }
    return holder;
  }

  /**
   * 查询断点
   * 
   * @param url
   * @return 获取断点
   */
  private long queryBreakpoint(String url)
  {
    long breakpoint = 0L;
    Cursor cursor = null;
    try
    {
      // Returns 0 when no row exists or the read fails, so the download starts from the beginning.
      cursor = dbHelper.queryByKey("download", "url", url);
      if (cursor != null && cursor.getCount() > 0)
      {
        cursor.moveToFirst();
        breakpoint = cursor.getLong(cursor.getColumnIndexOrThrow("breakpoint"));
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
    return breakpoint;
  }

  /**
   * 查询总大小
   * 
   * @param url
   * @return 总大小
   */
  private long queryTotalSize(String url)
  {
    long totalSize = 0L;
    Cursor cursor = null;
    try
    {
      cursor = dbHelper.queryByKey("download", "url", url);
      if (cursor != null && cursor.getCount() > 0)
      {
        cursor.moveToFirst();
        totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("totalSize"));
      }
    }
    catch (Exception e)
    {
    }
    finally
    {
      if (cursor != null)
      {
        cursor.close();
      }
    }
    return totalSize;
  }

  /*
   * 根据URL查询等待
   */
  private TaskHolder findWaiting(String url)
  {
    // Finds the entry through TaskHolder.equals, which compares URLs only, so a probe holder
    // without a thread matches the queued one.
    TaskHolder holder = new TaskHolder(url);
    int index = waitingQueue.indexOf(holder);
    if (index != -1)
    {
      holder = waitingQueue.get(index);
    }
    else
    {
      holder = null;
    }
    return holder;
  }

  /*
   * 查询正在停止的任务
   */
  private TaskHolder findPaused(String url)
  {
    TaskHolder holder = pausedTasks.get(url);
    if (holder == null)
    {
      return null;
    }
    else
    {
      return holder;
    }
  }
}
