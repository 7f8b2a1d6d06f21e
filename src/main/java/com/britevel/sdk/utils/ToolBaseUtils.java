/*
 * Gives older callers their legacy names for the inherited CommonUtils helpers. Most methods only
 * forward. getTotalMemory turns the storage total into a "nG" label, and getDay works out the
 * length of a month itself.
 */
package com.britevel.sdk.utils;

import android.content.Context;

import com.britevel.sdk.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 旧代码用的日期、流水号和设备信息工具，规则都在 CommonUtils。
 */
public class ToolBaseUtils extends CommonUtils {

    /**
     * yyyy-MM-dd, the same shared instance as CommonUtils.dateFormat.
     */
    public static final SimpleDateFormat dateFormate = dateFormat;

    /**
     * 请求流水号，同 generateUuid。
     */
    public static String createSeq() {
        return generateUuid();
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss（GMT+8）。
     */
    public static String formatDateTime() {
        return getCurrentDateTime();
    }

    /**
     * 今天 yyyy-MM-dd。
     */
    public static String formatDate() {
        return getToday();
    }

    /**
     * 设备总存储空间，以整 G 计，例如 "64G"。
     */
    public static String getTotalMemory(Context context) {
        // 1073741824 is 1024³. The quotient is written in front of "G".
        return getTotalStorage() / 1073741824 + "G";
    }

    /**
     * 接口参数 appVersion 用的版本：程序的版本名，例如 "0.5.0"。
     */
    public static String getVersionBuild(Context context) {
        return getVersionName(context);
    }

    /**
     * 某年某月的天数，例如 2016 年 2 月为 29。
     */
    public static int getDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current date that getInstance filled in. Otherwise a leftover day such
        // as the 31st would roll a February date into March, and the result would be 31.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar months count from 0, so month here runs 1–12: (2016, 2) sets FEBRUARY.
        calendar.set(Calendar.MONTH, month - 1);
        // getActualMaximum counts leap years: (2016, 2) gives 29, while (2015, 2) gives 28.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
