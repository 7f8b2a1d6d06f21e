/*
 * Forwards app analytics to MobclickAgent through a lazily created singleton. initAndStart
 * configures and starts the agent; the page and event methods then report activity. onPageStart
 * and onPageEnd take the same pageType strings and branch identically, so each resume or page
 * start is matched by a pause or page end only when both are called with the same pageType and
 * pageTag.
 */
package com.britevel.sdk.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public final class StatisticsUtil {


    private StatisticsUtil() {
    }

    public static StatisticsUtil getInstance() {
        return Statistics.statistics_instance;
    }

    private static class Statistics {
        private final static StatisticsUtil statistics_instance = new StatisticsUtil();
    }


    public void initAndStart(Context applicationContext, String appKey, String channel) {


        MobclickAgent.UMAnalyticsConfig umAC = new MobclickAgent.UMAnalyticsConfig(applicationContext, appKey, channel);
        // Automatic activity duration tracking is switched off, so page durations come only from
        // the manual onPageStart and onPageEnd calls below.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(applicationContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.enableEncrypt(true);
        MobclickAgent.startWithConfigure(umAC);

    }

    public void setDebugMode(boolean debug) {
        MobclickAgent.setDebugMode(debug);
    }

    /**
     * 页面启动和首次启动的退出时间都要设置
     *
     * @param pageType      页面类型
     * @param context       页面Context
     */
    public void onPageStart(String pageType, Context context, String pageTag) {
        // Example: pageType "Activity" with tag "Home" starts page "Home" and resumes session
        // timing for context. "FragmentActivity" only resumes the session with no page tag,
        // "Fragment" only starts the page, and any other type, null included, records nothing.
        if ("Activity".equals(pageType) || "Webview".equals(pageType)) {
            MobclickAgent.onPageStart(pageTag);
            MobclickAgent.onResume(context);
        } else if ("FragmentActivity".equals(pageType)) {
            MobclickAgent.onResume(context);
        } else if ("Fragment".equals(pageType)) {
            MobclickAgent.onPageStart(pageTag);
        }
    }

    /**
     * 页面退出和首次启动的启动时间都要相应的设置
     *
     * @param pageType      页面类型
     * @param context       页面Context
     */
    public void onPageEnd(String pageType, Context context, String pageTag) {
        // Mirrors onPageStart branch for branch, so the end call must use the same pageType as the
        // start call to close what was opened.
        if ("Activity".equals(pageType) || "Webview".equals(pageType)) {
            MobclickAgent.onPageEnd(pageTag);
            MobclickAgent.onPause(context);
        } else if ("FragmentActivity".equals(pageType)) {
            MobclickAgent.onPause(context);
        } else if ("Fragment".equals(pageType)) {
            MobclickAgent.onPageEnd(pageTag);
        }
    }


    /**
     * 计时事件统计
     */
    public void onEventTime(Context context, String eventName) {
        // Sends a plain onEvent with only the event name; no time value is passed.
        MobclickAgent.onEvent(context, eventName);
    }

    /**
     * 带属性事件统计
     *
     * @param context       页面Context
     * @param eventName     事件名称
     * @param attributes    属性
     */
    public void onEventAttribute(Context context, String eventName, HashMap attributes) {
        MobclickAgent.onEvent(context, eventName, attributes);

    }

    /**
     * 数值事件统计
     *
     * @param context       页面Context
     * @param eventName     事件名称
     * @param attributes    属性
     * @param du            时长
     */
    public void onEventValue(Context context, String eventName, HashMap attributes, int du) {
        // du is passed as the event's numeric value and reported together with the attributes map.
        MobclickAgent.onEventValue(context, eventName, attributes, du);
    }

}
