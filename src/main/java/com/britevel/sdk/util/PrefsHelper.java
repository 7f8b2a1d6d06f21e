package com.britevel.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.britevel.sdk.application.BaseApplication;

import java.util.Set;

/**
 * Wraps one private preferences file named from the package name plus fileSuffix. The static
 * saveValue and the instance methods read and write that same file.
 */
public final class PrefsHelper {

  /**
   * PreferenceFile Suffix
   */
  public static String fileSuffix = ".preferences_v1";

  private SharedPreferences prefs;

  private SharedPreferences.Editor editor;


  public PrefsHelper() {

  }

  /**
   * The instance getters and setters need this constructor with a non-null context. Otherwise
   * prefs and editor stay null.
   */
  public PrefsHelper(Context context) {
    if (context != null) {
      prefs = context.getSharedPreferences(context.getPackageName() + fileSuffix, Context.MODE_PRIVATE);
      editor = prefs.edit();
    }
  }

  /**
   * Needs a non-null value and BaseApplication.appContext to be set. Strings are encrypted and
   * other types are stored as is. An unsupported type puts nothing, but the commit result is still
   * returned.
   */
  public static boolean saveValue(String key, Object value) {
    Context context = BaseApplication.appContext;
    SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + fileSuffix, Context.MODE_PRIVATE);
    String type = value.getClass().getSimpleName();
    boolean result = false;
    if (settings != null) {
      SharedPreferences.Editor editor = settings.edit();
      if ("String".equals(type)) {
        editor.putString(key, AesUtils.encrypt((String) value));
      } else if ("Integer".equals(type)) {
        editor.putInt(key, (Integer) value);
      } else if ("Boolean".equals(type)) {
        editor.putBoolean(key, (Boolean) value);
      } else if ("Long".equals(type)) {
        editor.putLong(key, (Long) value);
      } else if ("Float".equals(type)) {
        editor.putFloat(key, (Float) value);
      } else if (value instanceof Set) {
        // Unchecked cast, so every element must be a String.
        editor.putStringSet(key, (Set<String>) value);
      }
      result = editor.commit();
    }
    return result;
  }

  public final int getInt(String key, int defaultVal) {
    return prefs.getInt(key, defaultVal);
  }

  public final void setInt(String key, int val) {
    editor.putInt(key, val);
    editor.commit();
  }

  public final boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  public final void setBoolean(String key, boolean val) {
    editor.putBoolean(key, val);
    editor.commit();
  }

  public final void setString(String key, String val) {
    editor.putString(key, AesUtils.encrypt(val));
    editor.commit();
  }

  /**
   * Values written by setString or saveValue are encrypted, so reads go through decrypt.
   */
  public final String getString(String key) {
    String target = prefs.getString(key, AesUtils.decrypt(""));
    return AesUtils.decrypt(target);
  }

  public final String getStringOrDefault(String key, String value) {
    String target = prefs.getString(key, AesUtils.decrypt(value));
    return AesUtils.decrypt(target);
  }

  public final void removeKey(String key) {
    editor.remove(key);
    editor.commit();
  }

  public final boolean isEnabled(String key) {
    return prefs.getBoolean(key, false);
  }

}
