/*
 * Orders camera sizes by area, largest first: 1920x1080 (2073600) sorts before 1280x720 (921600),
 * and equal areas compare as 0.
 */
package com.britevel.sdk.scanqr.camera.util;

import android.hardware.Camera;

import java.util.Comparator;

final class CameraSizeComparator implements Comparator {
	final CameraConfigManager owner;

	CameraSizeComparator(CameraConfigManager owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object object1, Object object2) {
		Camera.Size size1 = (Camera.Size) object1;
		Camera.Size size2 = (Camera.Size) object2;
		int area1 = size1.height * size1.width;
		int area2 = size2.height * size2.width;
		// The reversed comparison gives descending order.
		if (area2 < area1) {
			return -1;
		} else if (area2 > area1) {
			return 1;
		} else {
			return 0;
		}
	}
}
