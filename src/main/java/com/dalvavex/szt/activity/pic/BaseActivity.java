/*
 * Base for portrait activities: it keeps the screen on, gives App the first chance at key events,
 * forces portrait and reports to App on each resume and pause, and fades on every startActivity.
 */
package com.dalvavex.szt.activity.pic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.dalvavex.szt.util.App;

public class BaseActivity extends Activity {
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// App's handler takes precedence; the default dispatch runs only when it returns false.
		return (App.dispatchKeyEvent(this, event) ? true : super.dispatchKeyEvent(event));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		return (App.onKeyDown(this, keyCode, event) ? true :
			super.onKeyDown(keyCode, event));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// App updates its record of this activity on pause and again in onResume.
		App.trackActivity(this, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Portrait is requested only when not already set, so a matching activity is not asked to
		// change orientation again.
		if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		App.trackActivity(this, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void startActivity(Intent i) {
		super.startActivity(i);
		// Replaces the default transition with a fade for each activity started from here.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
