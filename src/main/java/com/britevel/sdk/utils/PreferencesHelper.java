package com.britevel.sdk.utils;

import android.content.Context;

import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.util.PrefsHelper;

/**
 * 旧代码用的本地配置存储：与 PrefsHelper 读写同一个文件，这里只补上静态的 getValue/setValue。
 */
public class PreferencesHelper extends PrefsHelper {

    public PreferencesHelper(Context context) {
        super(context);
    }

    /**
     * Value stored under key (strings decrypted), or defaultValue when the key is absent.
     */
    public static Object getValue(String key, Object defaultValue) {
        return new PrefsHelper(BaseApplication.appContext).get(key, defaultValue);
    }

    /**
     * Same as PrefsHelper.saveValue.
     */
    public static boolean setValue(String key, Object value) {
        return saveValue(key, value);
    }
}
