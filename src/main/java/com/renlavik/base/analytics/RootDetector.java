package com.renlavik.base.analytics;

import android.os.Build;

import java.io.File;

/**
 * Whether the device looks rooted, decided once when the class loads: an su binary in one of the
 * usual places, or a system built with test keys.
 */
public final class RootDetector {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static final boolean rooted = detect();

    private RootDetector() {
    }

    private static boolean detect() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
