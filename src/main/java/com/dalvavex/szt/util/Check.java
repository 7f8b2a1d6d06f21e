package com.dalvavex.szt.util;

/**
 * 字符串判空。
 */
public final class Check {

	/**
	 * True for null or "".
	 */
	public static boolean IsStringNULL(String str) {
		return str == null || str.length() == 0;
	}
}
