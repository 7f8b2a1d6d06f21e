// Stand-in for the Getui push SDK class com.igexin.base.util.log.Logger; the real SDK is not
// served on Maven Central.
package com.igexin.base.util.log;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public final class Logger {
    private static final String TAG = "PushSdk";

    private Logger() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
