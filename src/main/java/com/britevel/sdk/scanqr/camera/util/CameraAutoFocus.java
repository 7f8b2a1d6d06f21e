package com.britevel.sdk.scanqr.camera.util;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Keeps an open camera focusing while it previews: each finished focus waits two seconds
 * (AutoFocusTask) and focuses again, until stop().
 */
public final class CameraAutoFocus implements Camera.AutoFocusCallback {

	private static final String TAG = CameraAutoFocus.class.getSimpleName();

	private final Camera camera;
	private boolean stopped;
	private AsyncTask<Object, Object, Object> pending;

	public CameraAutoFocus(Camera camera) {
		this.camera = camera;
		start();
	}

	/**
	 * Asks the camera to focus once; a camera that cannot focus only logs.
	 */
	synchronized void start() {
		if (stopped) {
			return;
		}
		pending = null;
		try {
			camera.autoFocus(this);
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected exception while focusing", e);
		}
	}

	@Override
	public synchronized void onAutoFocus(boolean success, Camera theCamera) {
		if (!stopped && pending == null) {
			pending = new AutoFocusTask(this);
			pending.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Cancels the pending focus and the one in progress.
	 */
	public synchronized void stop() {
		stopped = true;
		if (pending != null) {
			pending.cancel(true);
			pending = null;
		}
		try {
			camera.cancelAutoFocus();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected exception while cancelling focusing", e);
		}
	}
}
