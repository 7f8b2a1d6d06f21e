// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.utils.LogUtil; the real SDK is not
// served on Maven Central.
package com.sina.weibo.sdk.utils;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
