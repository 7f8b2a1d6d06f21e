// Stand-in for the Getui push SDK class com.igexin.push.h.q (obfuscated settings store); the
// real SDK is not served on Maven Central.
package com.igexin.push.h;

import android.content.Context;

/**
 * Keeps the SDK's settings, e.g. "us" (the push service class name), in the app's shared
 * preferences.
 */
public final class q {
    private static final String PREFS = "igexin_push";

    private q() {
    }

    public static void a(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** The stored setting, or null. */
    public static String a(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }
}
