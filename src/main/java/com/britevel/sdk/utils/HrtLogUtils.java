/*
 * Static wrappers around android.util.Log that print each message as ": [message]" and use the tag
 * "hrt" when none is given. A call logs only when currentLevel's number is at least the number of
 * the method's LogLevel, so LogLevel's numbering decides which calls get through. The error and
 * info overloads that take a Throwable pass it on to Log, while the warn overloads that take one
 * log only its string form after a dashed prefix.
 */
package com.britevel.sdk.utils;

import android.util.Log;

import com.britevel.sdk.util.LogLevel;

public class HrtLogUtils {

    private static final String TAG = "hrt";
    private static final String TAG_W = "WANGJH";

    /**
     * The single threshold shared by every method. It starts at VERBOSE, and nothing in this class
     * changes it.
     */
    private static LogLevel currentLevel = LogLevel.VERBOSE;

    public static void e(String message) {
        if (!(currentLevel.level >= LogLevel.ERROR.level)) {
            return;
        }
        Log.e(TAG, ": [" + message + "]");
    }

    public static void e(String tag, String message) {
        if (!(currentLevel.level >= LogLevel.ERROR.level)) {
            return;
        }
        Log.e(tag, ": [" + message + "]");
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (!(currentLevel.level >= LogLevel.ERROR.level)) {
            return;
        }
        // Passing the throwable to Log lets it print the stack trace under the message.
        Log.e(tag, ": [" + message + "]", throwable);
    }

    public static void i(String message) {
        if (!(currentLevel.level >= LogLevel.INFO.level)) {
            return;
        }
        Log.i(TAG, ": [" + message + "]");
    }

    public static void i(String tag, String message) {
        if (!(currentLevel.level >= LogLevel.INFO.level)) {
            return;
        }
        Log.i(tag, ": [" + message + "]");
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (!(currentLevel.level >= LogLevel.INFO.level)) {
            return;
        }
        Log.i(tag, ": [" + message + "]", throwable);
    }

    public static void d(String tag, String message) {
        if ( currentLevel.level >= LogLevel.DEBUG.level ) {
            Log.d(tag, ": [" + message + "]");
        }

    }

    public static void d(String message) {
        if ( currentLevel.level >= LogLevel.DEBUG.level ) {
            Log.d(TAG, ": [" + message + "]");
        }
    }

    /**
     * Unlike the other w overloads, this one is gated by the DEBUG level and logs at debug
     * priority under TAG_W.
     */
    public static void w(String message) {
        if ( currentLevel.level >= LogLevel.DEBUG.level ) {
            Log.d(TAG_W, ": [" + message + "]");
        }
    }

    public static void v(String message) {
        if (!(currentLevel.level >= LogLevel.VERBOSE.level)) {
            return;
        }
        Log.v(TAG, ": [" + message + "]");
    }

    public static void v(String tag, String message) {
        if (!(currentLevel.level >= LogLevel.VERBOSE.level)) {
            return;
        }
        Log.v(tag, ": [" + message + "]");
    }

    public static void w(String tag, String message) {
        if (!(currentLevel.level >= LogLevel.WARN.level)) {
            return;
        }
        Log.w(tag, ": [" + message + "]");
    }

    public static void w(Throwable e) {
        if (!(currentLevel.level >= LogLevel.WARN.level)) {
            return;
        }
        // Only e's toString is printed, with no stack trace.
        Log.w(TAG, "-------------------------:" + e);
    }

    public static void w(String tag, Throwable e) {
        if (!(currentLevel.level >= LogLevel.WARN.level)) {
            return;
        }
        Log.w(tag, "-------------------------:" + e);
    }


}
