package com.britevel.hrt.helper;

import android.os.SystemClock;

/**
 * 防止重复点击：距上一次被接受的点击不到 1 秒的点击算作过快。三个名字是同一规则，共用同一个时间点。
 */
public final class ClickGuard {

    /** 两次点击的最小间隔（毫秒） */
    static final long MIN_CLICK_INTERVAL = 1000;

    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private ClickGuard() {
    }

    /**
     * True when this click comes too soon and should be ignored. An accepted click (false)
     * restarts the interval; an ignored one does not.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
