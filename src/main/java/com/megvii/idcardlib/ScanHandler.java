package com.megvii.idcardlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Ends ScanActivity's progress once the device registration is done. Message 1: the scan licence
 * is ready; message 2: it could not be had, which is also told to the user.
 */
final class ScanHandler extends Handler {
	static final int LICENSE_OK = 1;
	static final int LICENSE_FAILED = 2;

	final ScanActivity activity;

	ScanHandler(ScanActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case LICENSE_OK:
				activity.hideProgress();
				break;
			case LICENSE_FAILED:
				activity.hideProgress();
				Toast.makeText(activity, "身份证扫描授权失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
