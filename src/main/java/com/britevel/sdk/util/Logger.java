/*
 * Thin wrapper over android.util.Log that prints a message only when the number of the fixed
 * current level is at least the level of the method called. Most methods wrap the message as ":
 * [msg]" under the shared tag or a given one.
 */
package com.britevel.sdk.util;

import android.util.Log;

/**
 * Logger.
 *
 */
public final class Logger {

  /**
   * Private and set only in the static block, so with ERROR (0) the error methods print, while the
   * warn (1), info (2), debug (3) and verbose (4) methods never do.
   */
  private static LogLevel level;

  static {
    level = LogLevel.ERROR;
  }

  private static final String TAG = "hrt";

  public static void error(String msg) {
    if (level.level >= LogLevel.ERROR.level) {
      Log.e(TAG, ": [" + msg + "]");
    }
  }

  public static void errorWithTag(String tag, String msg) {
    if (level.level >= LogLevel.ERROR.level) {
      Log.e(tag, ": [" + msg + "]");
    }
  }

  public static void errorWithTagThrowable(String tag, String msg, Throwable tr) {
    if (level.level >= LogLevel.ERROR.level) {
      Log.e(tag, ": [" + msg + "]", tr);
    }
  }
  //打印异常
  public static void warnWithThrowable(String tag,Throwable e ){
    if (level.level >= LogLevel.WARN.level) {
      // Logs the throwable's toString after a dashed prefix, not its stack trace.
      Log.w(tag, "-------------------------:" + e);
    }
  }
  public static void warnThrowable(Throwable e) {
    if (level.level >= LogLevel.WARN.level) {
      Log.w(TAG, "-------------------------:" + e);
    }
  }

  public static void info(String msg) {
    if (level.level >= LogLevel.INFO.level) {
      Log.i(TAG, ": [" + msg + "]");
    }
  }

  public static void infoWithTag(String tag, String msg) {
    if (level.level >= LogLevel.INFO.level) {
      Log.i(tag, ": [" + msg + "]");
    }
  }

  public static void debug(String msg) {
    if (level.level >= LogLevel.DEBUG.level) {
      Log.d(TAG, ": [" + msg + "]");
    }
  }

  public static void debugLog(String msg) {
    debug(msg);
  }

  public static void debugWithTag(String tag, String msg) {
    if (level.level >= LogLevel.DEBUG.level) {
      Log.d(tag, ": [" + msg + "]");
    }
  }

  public static void debugHrtLog(String msg) {
    if (level.level >= LogLevel.DEBUG.level) {
      // Uses its own fixed tag rather than TAG.
      Log.d("HRT_LOG", ": [" + msg + "]");
    }
  }

  public static void verbose(String tag, String msg) {
    if (level.level >= LogLevel.VERBOSE.level) {
      Log.v(tag, ": [" + msg + "]");
    }
  }

  public static void warnWithTag(String tag, String msg) {
    if (level.level >= LogLevel.WARN.level) {
      Log.w(tag, ": [" + msg + "]");
    }
  }
}
