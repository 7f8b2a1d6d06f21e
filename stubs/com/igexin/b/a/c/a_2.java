// Stand-in for the Getui push SDK class com.igexin.b.a.c.a (obfuscated log helper, named a_2 in
// this tree); the real SDK is not served on Maven Central.
package com.igexin.b.a.c;

import android.util.Log;

/**
 * Writes to the Android log.
 */
public final class a_2 {
    private static final String TAG = "PushSdk";

    private a_2() {
    }

    /** Logs a message. */
    public static void b(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Logs an error message under the given tag. */
    public static void c(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
