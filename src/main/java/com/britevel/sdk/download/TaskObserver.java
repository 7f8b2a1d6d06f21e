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
    DownloadThread task = (DownloadThread) observable;
    switch (task.getState())
    {
      case 0:
        ContentValues cv = new ContentValues();
        TaskHolder holder = manager.removeTask(task.getUrl(), false);
        cv.put("url", task.getUrl());
        cv.put("breakpoint", task.getDownloaded());
        cv.put("totalSize", task.getTotal());
        cv.put("savePath", task.getPath());
        manager.dbHelper.upsert("download", cv, "url");
        if (holder != null && holder.task.listener != null)
        {
          holder.task.listener.onProgress(task.getDownloaded(), task.getTotal(), task.getProgress());
        }
        break;
      case 1:
        cv = new ContentValues();
        holder = manager.removeTask(task.getUrl(), true);
        cv.put("url", task.getUrl());
        cv.put("breakpoint", task.getDownloaded());
        cv.put("totalSize", task.getTotal());
        cv.put("savePath", task.getPath());
        manager.dbHelper.upsert("download", cv, "url");
        
        if (holder != null && holder.task.listener != null)
        {
          holder.task.listener.onPauseDown(holder.task);
        }
        manager.startNextTasks();
        break;
      case 2:
        manager.dbHelper.deleteWhere("download", "url", task.getUrl());
        
        holder = manager.removeTask(task.getUrl(), true);
        if (holder != null && holder.task.listener != null)
        {
          Logger.debug("---------finish---");
          holder.task.listener.onDownFinished(holder.task);
        }
        manager.startNextTasks();
        break;
      case 3:
        holder = manager.removeTask(task.getUrl(), true);
        
        if (holder != null && holder.task.listener != null)
        {
          holder.task.listener.onCancelDown(holder.task);
        }
        
        break;
      case 4:
        holder = manager.removeTask(task.getUrl(), true);
        Logger.debug("--------error----------"+(holder==null));
        
        cv = new ContentValues();
        cv.put("url", task.getUrl());
        cv.put("breakpoint", task.getDownloaded());
        cv.put("totalSize", task.getTotal());
        cv.put("savePath", task.getPath());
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
