package com.britevel.sdk.scanqr.camera.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Camera settings that depend on the screen: the screen resolution the preview frames are reported
 * with (PreviewFrameCallback), read once from the default display.
 */
public final class CameraConfigManager {

	private final Context context;
	private Point screenResolution;

	public CameraConfigManager(Context context) {
		this.context = context;
	}

	/**
	 * The size of the default display in pixels, as width x height; null when the window service
	 * is not available.
	 */
	public synchronized Point getScreenResolution() {
		if (screenResolution == null) {
			WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			if (manager == null) {
				return null;
			}
			Display display = manager.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenResolution = size;
		}
		return screenResolution;
	}
}
