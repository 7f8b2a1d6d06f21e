package com.dalvavex.szt.util;

/**
 * 相机预览帧计数。
 */
public final class gCount {

	private static int cameraFrameCount = 0;

	/**
	 * Counts one more preview frame and gives the total so far.
	 */
	public static synchronized int IDECameraFrameCount() {
		return ++cameraFrameCount;
	}
}
