package com.britevel.sdk.scanqr.camera.util;

import android.hardware.Camera;

import java.util.Comparator;

final class CameraSizeComparator implements Comparator {
	final CameraConfigManager owner;

	CameraSizeComparator(CameraConfigManager CameraConfigManager) {
		this.owner = CameraConfigManager;
	}

	@Override
	public final int compare(Object object1, Object object2) {
		Camera.Size vr1 = (Camera.Size) object1;
		Camera.Size vr2 = (Camera.Size) object2;
		int s1 = vr1.height * vr1.width;
		int s2 = vr2.height * vr2.width;
		if (s2 < s1) {
			return -1;
		} else if (s2 > s1) {
			return 1;
		} else {
			return 0;
		}
	}
}
