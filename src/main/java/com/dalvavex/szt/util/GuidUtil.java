package com.dalvavex.szt.util;

import java.util.UUID;

/**
 * 任务编号。
 */
public final class GuidUtil {

	/**
	 * A new random GUID in the usual 36-character form.
	 */
	public static String CreateGuid() {
		return UUID.randomUUID().toString();
	}
}
