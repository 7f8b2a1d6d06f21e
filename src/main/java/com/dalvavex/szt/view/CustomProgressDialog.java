/*
 * Wraps an indeterminate ProgressDialog that never closes on an outside touch. Show and dismiss
 * first check whether it is showing, so repeated calls do nothing.
 */
package com.dalvavex.szt.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 上传活体结果时的等待框。
 */
public class CustomProgressDialog {
	private final ProgressDialog mDialog;

	public CustomProgressDialog(Context context, boolean cancelable) {
		mDialog = new ProgressDialog(context);
		mDialog.setIndeterminate(true);
		mDialog.setCancelable(cancelable);
		mDialog.setCanceledOnTouchOutside(false);
	}

	public void setMessage(int resId) {
		// A resId of 0 leaves the earlier message in place, because 0 is never a valid resource
		// id.
		if (resId != 0) {
			mDialog.setMessage(mDialog.getContext().getString(resId));
		}
	}

	public void showDialog() {
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	public void dismissDialog() {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
