package com.dalvavex.szt.util;

import android.app.Activity;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps track of the capture screens: each registers while it is in front, and ExitApp closes
 * every one still open. Key events are left to the screens themselves.
 */
public final class App {

	private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	/**
	 * Called with true from onResume and false from onPause. A screen that comes to the front is
	 * remembered until it finishes or ExitApp runs.
	 */
	public static synchronized void trackActivity(Activity activity, boolean resumed) {
		Iterator<WeakReference<Activity>> it = activities.iterator();
		while (it.hasNext()) {
			Activity a = it.next().get();
			if (a == null || a == activity || a.isFinishing()) {
				it.remove();
			}
		}
		if (resumed || !activity.isFinishing()) {
			activities.add(new WeakReference<Activity>(activity));
		}
	}

	/**
	 * Finishes every capture screen still open.
	 */
	public static synchronized void ExitApp() {
		for (WeakReference<Activity> ref : activities) {
			Activity a = ref.get();
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
		activities.clear();
	}

	/**
	 * Always false: the screen's own dispatch handles the event.
	 */
	public static boolean dispatchKeyEvent(Activity activity, KeyEvent event) {
		return false;
	}

	/**
	 * Always false: the screen's own handling applies.
	 */
	public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
		return false;
	}
}
