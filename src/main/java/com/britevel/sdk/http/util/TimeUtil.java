/*
 * Formats the current time as yyyy-MM-dd HH:mm:ss, locking the shared SimpleDateFormat per call
 * because that class isn't thread-safe.
 */
package com.britevel.sdk.http.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public final class TimeUtil {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	public static String getCurrentDateTime() {
		synchronized (dateFormat) {
			return dateFormat.format(new Date());
		}
	}
}
