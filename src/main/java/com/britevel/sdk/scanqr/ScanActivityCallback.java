/*
 * Handles the scan screen's cancel and submit actions. Cancel returns RESULT_OK with result set to
 * Error and closes the activity; submit passes the text AppUtil reads from the activity to
 * displayResult.
 */
package com.britevel.sdk.scanqr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.britevel.sdk.ui2.CancelableCallback;
import com.britevel.sdk.util.AppUtil;

final class ScanActivityCallback implements CancelableCallback {

	final CaptureActivity activity;

	ScanActivityCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void cancel() {
		Intent resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("result", "Error");
		resultIntent.putExtras(bundle);
		// Callers must check the result extra, because cancellation still reports RESULT_OK.
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}

	@Override
	public final void submit() {
		String result = AppUtil.getInputText(activity);
		activity.displayResult(result);
	}
}
