package com.dalvavex.szt.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Camera sizes and orientation for the capture screen.
 */
public final class CameraUtil {

	public static boolean checkCameraHardware(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	/**
	 * The size whose shape is closest to w:h (either way round), preferring among equal shapes the
	 * one nearest to h in height. Null for an empty list.
	 */
	public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
		if (sizes == null || sizes.isEmpty()) {
			return null;
		}
		double targetRatio = (double) Math.max(w, h) / Math.max(1, Math.min(w, h));
		int targetHeight = Math.min(w, h);
		Camera.Size best = null;
		double bestRatioDiff = Double.MAX_VALUE;
		int bestHeightDiff = Integer.MAX_VALUE;
		for (Camera.Size size : sizes) {
			double ratio = (double) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
			double ratioDiff = Math.abs(ratio - targetRatio);
			int heightDiff = Math.abs(Math.min(size.width, size.height) - targetHeight);
			if (ratioDiff < bestRatioDiff - 0.001 || (Math.abs(ratioDiff - bestRatioDiff) <= 0.001 && heightDiff < bestHeightDiff)) {
				best = size;
				bestRatioDiff = ratioDiff;
				bestHeightDiff = heightDiff;
			}
		}
		return best;
	}

	/**
	 * Shrinks params (holding the space the surface has) to the largest w:h box that fits in it.
	 */
	public static void getOptimalSurfaceSize(FrameLayout.LayoutParams params, int w, int h) {
		if (w <= 0 || h <= 0 || params.width <= 0 || params.height <= 0) {
			return;
		}
		float scale = Math.min((float) params.width / w, (float) params.height / h);
		params.width = Math.round(w * scale);
		params.height = Math.round(h * scale);
	}

	/**
	 * Screen rotation in degrees: 0, 90, 180 or 270.
	 */
	public static int getDisplayRotation(Activity activity) {
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
			case Surface.ROTATION_90:
				return 90;
			case Surface.ROTATION_180:
				return 180;
			case Surface.ROTATION_270:
				return 270;
			default:
				return 0;
		}
	}

	/**
	 * Clockwise rotation to give the preview of cameraId so it shows upright at this screen
	 * rotation (the formula of Camera.setDisplayOrientation's documentation).
	 */
	public static int getDisplayOrientation(int degrees, int cameraId) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			int result = (info.orientation + degrees) % 360;
			return (360 - result) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}
}
