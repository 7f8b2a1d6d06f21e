/*
 * Handles each download thread's state changes for DownloadManager, mapping states 0 to 4 onto the
 * progress, pause, finish, cancel and failure callbacks. Progress, pause and failure save the URL,
 * downloaded bytes, total size and path in the download table so a later addTask can resume, while
 * finish deletes that row. Pause, finish, failure and cancel free the running slot, and all of
 * them except cancel then start waiting tasks.
 */
package com.britevel.sdk.download;

import android.content.ContentValues;

import com.britevel.sdk.util.Logger;

import java.util.Observable;
import java.util.Observer;

/**
 * 观察者模式
 */

final class TaskObserver implements Observer
{
  final DownloadManager manager;

  TaskObserver(DownloadManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void update(Observable observable, Object data)
  {
    DownloadThread downloader = (DownloadThread) observable;
    switch (downloader.getState())
    {
      // Progress keeps the task in the running map and upserts its row by url on every report.
      case 0:
        ContentValues cv = new ContentValues();
        TaskHolder holder = manager.removeTask(downloader.getUrl(), false);
        cv.put("url", downloader.getUrl());
        cv.put("breakpoint", downloader.getDownloaded());
        cv.put("totalSize", downloader.getTotal());
        cv.put("savePath", downloader.getPath());
        manager.dbHelper.upsert("download", cv, "url");
        if (holder != null && holder.task.listener != null)
        {
          holder.task.listener.onProgress(downloader.getDownloaded(), downloader.getTotal(), downloader.getProgress());
        }
        break;
      case 1:
        cv = new ContentValues();
        holder = manager.removeTask(downloader.getUrl(), true);
        cv.put("url", downloader.getUrl());
        cv.put("breakpoint", downloader.getDownloaded());
        cv.put("totalSize", downloader.getTotal());
        cv.put("savePath", downloader.getPath());
        manager.dbHelper.upsert("download", cv, "url");
        
        if (holder != null && holder.task.listener != null)
        {
          holder.task.listener.onPauseDown(holder.task);
        }
        manager.startNextTasks();
        break;
      case 2:
        // Deleting the row means that if the same URL is added again, it starts from breakpoint 0.
        manager.dbHelper.deleteWhere("download", "url", downloader.getUrl());
        
        holder = manager.removeTask(downloader.getUrl(), true);
        if (holder != null && holder.task.listener != null)
        {
          Logger.debug("---------finish---");
          holder.task.listener.onDownFinished(holder.task);
        }
        manager.startNextTasks();
        break;
      case 3:
        // Cancel frees the slot but neither saves progress nor starts waiting tasks.
        holder = manager.removeTask(downloader.getUrl(), true);
        
        if (holder != null && holder.task.listener != null)
        {
          holder.task.listener.onCancelDown(holder.task);
        }
        
        break;
      case 4:
        // Removing the holder first frees the slot even when no listener is set.
        holder = manager.removeTask(downloader.getUrl(), true);
        Logger.debug("--------error----------"+(holder==null));
        
        cv = new ContentValues();
        cv.put("url", downloader.getUrl());
        cv.put("breakpoint", downloader.getDownloaded());
        cv.put("totalSize", downloader.getTotal());
        cv.put("savePath", downloader.getPath());
        manager.dbHelper.upsert("download", cv, "url");
        
        if (holder != null && holder.task.listener != null)
        {
          holder.task.listener.onFailed();
        }
        manager.startNextTasks();
        break;
    }
  }
}
