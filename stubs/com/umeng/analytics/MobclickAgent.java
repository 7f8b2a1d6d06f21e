// Stand-in for the Umeng analytics class com.umeng.analytics.MobclickAgent; the real SDK is not
// served on Maven Central.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Nothing is collected or sent: every call is a no-op.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    /** App key and channel to start the analytics with. */
    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
        }
    }

    private MobclickAgent() {
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
