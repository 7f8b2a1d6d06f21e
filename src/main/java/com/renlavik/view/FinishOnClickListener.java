/*
 * Click handler that finishes the activity hosting the given top bar; the bar's context must be an
 * Activity, or the cast throws.
 */
package com.renlavik.view;

import android.app.Activity;
import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	final TopBarView topBar;
	FinishOnClickListener(TopBarView topBar){

		this.topBar = topBar;
	}
	@Override
	public final void onClick(View v) {
		((Activity)topBar.getContext()).finish();
	}
}
