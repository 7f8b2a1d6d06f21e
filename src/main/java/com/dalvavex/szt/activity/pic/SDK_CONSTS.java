package com.dalvavex.szt.activity.pic;

/**
 * 采集组件的开关：isDebug 为 true 时打印调试日志并写日志文件。
 */
public final class SDK_CONSTS {
	public static boolean isDebug = false;

	private SDK_CONSTS() {
	}
}
