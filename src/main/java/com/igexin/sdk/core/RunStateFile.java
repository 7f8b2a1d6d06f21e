/*
 * Tracks run state through two files in the app's files directory, run.pid and stop.lock.
 * isRunning changes files as it checks: it deletes stop.lock when run.pid exists, and otherwise
 * renames stop.lock to run.pid and calls RecoveryMarker. markRunning and clearRunning both call
 * isRunning first, so they can cause those changes too. With a null context every path is null and
 * isRunning returns false.
 */
package com.igexin.sdk.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 运行标志文件
 */
public final class RunStateFile
{
  private String runPidPath;
  private String stopLockPath;
  private Context context;

  public RunStateFile(Context context)
  {
    if (context != null)
    {
      this.context = context;
      this.runPidPath = (context.getFilesDir().getPath() + "/" + "run.pid");
      this.stopLockPath = (context.getFilesDir().getPath() + "/" + "stop.lock");
    }
  }

  /**
   * 创建运行标记：如果已经存在则不创建
   */
  public final void markRunning()
  {
    // If isRunning has just renamed stop.lock, run.pid now exists and no file is created.
    if ((!isRunning()) && (this.runPidPath != null))
    {
      File file = new File(this.runPidPath);
      try
      {
        file.createNewFile();
      }
      catch (IOException e)
      {
      }
    }
  }

  /**
   * 清空运行标记：如果已经存在则删除
   */
  public final void clearRunning()
  {
    // Because isRunning runs first, a lone stop.lock is renamed to run.pid and then deleted here.
    if ((isRunning()) && (this.runPidPath != null))
      new File(this.runPidPath).delete();
  }

  /**
   * 判断是否处于运行状态, 如果有运行标志保持运行状态
   * 如果有加锁标志并且之前是非运行状态转为运行状态
   */
  public final boolean isRunning()
  {
    File runFile = null;
    if (this.runPidPath != null)
      runFile = new File(this.runPidPath);
    File lockFile = null;
    if (this.stopLockPath != null)
      lockFile = new File(this.stopLockPath);
    boolean flag;
    if ((runFile != null) && (runFile.exists()))
    {
      flag = true;
      if ((lockFile != null) && (lockFile.exists()))
        lockFile.delete();
    }
    else if ((lockFile != null) && (lockFile.exists()))
    {
      // lockFile is non-null only when a context was given, so runPidPath is set here; a failed
      // rename reports not running.
      if (lockFile.renameTo(new File(this.runPidPath)))
      {
        flag = true;
        new RecoveryMarker(this.context).mark();
      }
      else
      {
        flag = false;
      }
    }
    else
    {
      flag = false;
    }
    return flag;
  }
}
