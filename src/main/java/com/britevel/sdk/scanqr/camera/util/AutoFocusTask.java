/*
 * Waits two seconds on a background thread, then calls host.start(); an interrupt only cuts the
 * wait short.
 */
package com.britevel.sdk.scanqr.camera.util;

import android.os.AsyncTask;

final class AutoFocusTask extends AsyncTask<Object, Object, Object> {

	final CameraAutoFocus host;

	AutoFocusTask(CameraAutoFocus host) {
		this.host = host;
	}

	@Override
	protected final Object doInBackground(Object... voids) {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			// continue
		}
		host.start();
		return null;
	}
}
