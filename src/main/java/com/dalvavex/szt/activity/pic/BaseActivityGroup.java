/*
 * Gives an ActivityGroup host the same behaviour as BaseActivity: screen kept on, App handles keys
 * first, portrait forced on resume, App told on resume and pause, and fade transitions on
 * startActivity.
 */
package com.dalvavex.szt.activity.pic;

import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dalvavex.szt.util.App;

public class BaseActivityGroup extends ActivityGroup {
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return (App.dispatchKeyEvent(this, event) ? true : super.dispatchKeyEvent(event));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key presses go to App first; the group's default handling runs only when App returns
		// false.
		return (App.onKeyDown(this, keyCode, event) ? true :
			super.onKeyDown(keyCode, event));
	}

	@Override
	protected void onPause() {
		// App updates its record of this activity before the superclass pause runs.
		App.trackActivity(this, false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The orientation is set only when it differs from portrait.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		App.trackActivity(this, true);
	}

	@Override
	public void startActivity(Intent i) {
		super.startActivity(i);
		// Each activity started from the group fades in and out instead of using the default
		// transition.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
