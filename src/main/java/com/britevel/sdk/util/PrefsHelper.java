/*
 * Stores app settings in one private SharedPreferences file named after the package plus
 * fileSuffix. String values are encrypted through AesUtils on write and decrypted on read. Static
 * saveValue and put open the file through BaseApplication.appContext. Instance methods use the
 * prefs and editor opened by the context constructor and commit after each write. Both paths build
 * the same file name, so a value written one way can be read the other way.
 */
package com.britevel.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.britevel.sdk.application.BaseApplication;

import java.util.Set;

public class PrefsHelper {

  /**
   * PreferenceFile Suffix
   */
  public static String fileSuffix = ".preferences_v1";

  private SharedPreferences prefs;

  private SharedPreferences.Editor editor;


  public PrefsHelper() {

  }

  /**
   * With a null context, prefs and editor stay null and every instance method then throws
   * NullPointerException; the no-arg constructor leaves them null as well.
   */
  public PrefsHelper(Context context) {
    if (context != null) {
      prefs = context.getSharedPreferences(context.getPackageName() + fileSuffix, Context.MODE_PRIVATE);
      editor = prefs.edit();
    }
  }

  public static boolean saveValue(String key, Object value) {
    Context context = BaseApplication.appContext;
    SharedPreferences settings = context.getSharedPreferences(context.getPackageName() + fileSuffix, Context.MODE_PRIVATE);
    // Dispatch is on the simple class name, so only exact boxed types match. A Double or a Short
    // matches no branch and nothing is stored, though the commit still runs. A null value throws
    // here, which put avoids by removing the key.
    String type = value.getClass().getSimpleName();
    boolean result = false;
    if (settings != null) {
      SharedPreferences.Editor editor = settings.edit();
      if ("String".equals(type)) {
        // Only strings are encrypted; numbers, booleans and string sets are stored as given.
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
        editor.putStringSet(key, (Set<String>) value);
      }
      result = editor.commit();
    }
    return result;
  }

  /**
   * Same file and rules as saveValue. A null value removes the key.
   */
  public static boolean put(String key, Object value) {
    if (value == null) {
      Context context = BaseApplication.appContext;
      return context.getSharedPreferences(context.getPackageName() + fileSuffix, Context.MODE_PRIVATE)
          .edit().remove(key).commit();
    }
    return saveValue(key, value);
  }

  /**
   * Reads whatever type is stored under key; stored strings are decrypted. Gives defaultVal when
   * the key is absent.
   */
  @SuppressWarnings("unchecked")
  public final <T> T get(String key, T defaultVal) {
    // getAll keeps each entry's stored type. A string set comes back without decryption, and a
    // mismatched T fails with ClassCastException at the caller's assignment.
    Object value = prefs.getAll().get(key);
    if (value == null) {
      return defaultVal;
    }
    if (value instanceof String) {
      value = AesUtils.decrypt((String) value);
    }
    return (T) value;
  }

  public final int getInt(String key, int defaultVal) {
    return prefs.getInt(key, defaultVal);
  }

  public final void setInt(String key, int val) {
    editor.putInt(key, val);
    // Each setter commits on its own and commit writes synchronously, so a run of setters costs
    // one write each.
    editor.commit();
  }

  public final boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  public final void putBoolean(String key, boolean val) {
    editor.putBoolean(key, val);
    editor.commit();
  }

  public final void putString(String key, String val) {
    editor.putString(key, AesUtils.encrypt(val));
    editor.commit();
  }

  /**
   * Values written by putString or saveValue are encrypted, so reads go through decrypt.
   */
  public final String getString(String key) {
    String target = prefs.getString(key, AesUtils.decrypt(""));
    return AesUtils.decrypt(target);
  }

  public final String getString(String key, String value) {
    // When the key is absent the caller's default is returned as given, without decryption.
    String target = prefs.getString(key, null);
    return target == null ? value : AesUtils.decrypt(target);
  }

  public final void removeKey(String key) {
    editor.remove(key);
    editor.commit();
  }

  public final void remove(String key) {
    removeKey(key);
  }

  /**
   * Decrypted string stored under key, as getString.
   */
  public final String getValue(String key) {
    return getString(key);
  }

  public final boolean getFlag(String key) {
    return prefs.getBoolean(key, false);
  }

  public final boolean isEnabled(String key) {
    return prefs.getBoolean(key, false);
  }

}
