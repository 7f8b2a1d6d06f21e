// Stand-in for the megvii ID card module class com.megvii.idcardlib.util.SpHelper (the module is
// not served on Maven Central).
package com.megvii.idcardlib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in the app's shared preferences.
 */
public class SpHelper {
    private static final String PREFS = "megvii_idcard";

    private final SharedPreferences prefs;

    public SpHelper(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored value, or null. */
    public String get(String key) {
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
