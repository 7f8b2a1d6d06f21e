package com.megvii.idcardlib;

import android.view.View;

/**
 * The title bar's back button acts like the back key.
 */
final class BackClickListener implements View.OnClickListener {
	final ScanActivity activity;

	BackClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
