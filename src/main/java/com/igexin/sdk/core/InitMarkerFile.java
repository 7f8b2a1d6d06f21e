/*
 * Manages an empty init.pid marker in the app's files directory, the same path PushAppKey reads.
 * With a null context the path stays null, so exists returns false and createMarker does nothing.
 */
package com.igexin.sdk.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 初始化标记文件
 */
public final class InitMarkerFile
{
  private String filePath;

  public InitMarkerFile(Context context)
  {
    if (context != null)
      this.filePath = (context.getFilesDir().getPath() + "/" + "init.pid");
  }

  /**
   * 创建标记：如果已经存在则不创建
   */
  public final void createMarker()
  {
    if ((!exists()) && (this.filePath != null))
    {
      File file = new File(this.filePath);
      try
      {
        // Failures are ignored, so callers learn the outcome only through exists.
        file.createNewFile();
      }
      catch (IOException e)
      {
      }
    }
  }

  public final boolean exists()
  {
    boolean bool = false;
    if (this.filePath != null)
      bool = new File(this.filePath).exists();
    return bool;
  }
}
