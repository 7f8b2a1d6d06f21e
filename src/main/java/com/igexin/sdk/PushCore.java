/*
 * Contract for the push core that PushCoreLoader instantiates by class name: activity lifecycle
 * callbacks, started and stopped checks, a binder and a version number.
 */
package com.igexin.sdk;

import android.app.Activity;
import android.os.IBinder;

public interface PushCore {

	public void onActivityDestroy(Activity activity);

	public void onActivityPause(Activity activity);

	public void onActivityResume(Activity activity);

	public void onActivityRestart(Activity activity);

	public void onActivityStop(Activity activity);

	public boolean isStarted();

	public boolean isStopped();

	public IBinder getBinder();
	
	public int getVersion();
	
}
