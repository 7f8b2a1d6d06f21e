/*
 * Delivers one camera preview frame per request. requestPreview stores a handler and a message id,
 * and the next frame that arrives with a known screen resolution is sent to that handler. The
 * handler is then cleared, so later frames are dropped until the next request.
 */
package com.britevel.sdk.scanqr.camera.util;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class PreviewFrameCallback implements Camera.PreviewCallback {

	private static final String TAG = PreviewFrameCallback.class.getSimpleName();

	private final CameraConfigManager resolutionProvider;
	private Handler handler;
	private int messageId;

	public PreviewFrameCallback(CameraConfigManager resolutionProvider) {
		this.resolutionProvider = resolutionProvider;
	}

	public final void requestPreview(Handler handler, int messageId) {
		this.handler = handler;
		this.messageId = messageId;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point screenResolution = resolutionProvider.getScreenResolution();
		Handler theHandler = handler;
		if (screenResolution != null && theHandler != null) {
			// arg1 and arg2 carry the screen width and height, and obj carries the raw frame
			// bytes.
			Message message = theHandler.obtainMessage(messageId, screenResolution.x, screenResolution.y, data);
			message.sendToTarget();
			handler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler or resolution available");
		}
	}

}
