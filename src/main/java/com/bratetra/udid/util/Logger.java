package com.bratetra.udid.util;

/**
 * Log calls of the device-key module, written through the app's Logger so one level setting
 * governs both.
 */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String msg, Exception e) {
        com.britevel.sdk.util.Logger.errorWithTagThrowable(tag, msg, e);
    }

    public static void warn(String tag, String msg) {
        com.britevel.sdk.util.Logger.warnWithTag(tag, msg);
    }

    public static void info(String tag, String msg) {
        com.britevel.sdk.util.Logger.infoWithTag(tag, msg);
    }

    public static void debug(String tag, String msg) {
        com.britevel.sdk.util.Logger.debugWithTag(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        com.britevel.sdk.util.Logger.verbose(tag, msg);
    }
}
