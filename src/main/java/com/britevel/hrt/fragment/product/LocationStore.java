/*
 * Each get builds a new PrefsHelper on the application context and returns the stored value for
 * the key; nothing is cached.
 */
package com.britevel.hrt.fragment.product;

import com.britevel.sdk.application.BaseApplication;
import com.britevel.sdk.util.PrefsHelper;

/**
 * 读取定位后存在偏好设置里的坐标（"Latitude"、"Longitude"），与各页面 mHelper.getValue 读的是同一份；
 * 未定位时为空串。
 */
final class LocationStore {

    private LocationStore() {
    }

    static String get(String key) {
        return new PrefsHelper(BaseApplication.appContext).getValue(key);
    }
}
