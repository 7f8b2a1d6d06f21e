/*
 * Service whose bind, create, start-command, low-memory and destroy callbacks each call into
 * com.igexin.sdk.a_2, with onStartCommand returning that object's result in place of the default
 * start mode.
 */
package com.britevel.sdk.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppPushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return com.igexin.sdk.a_2.a().d();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		com.igexin.sdk.a_2.a().onCreate(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		com.igexin.sdk.a_2.a();
		com.igexin.sdk.a_2.c();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		com.igexin.sdk.a_2.a();
		com.igexin.sdk.a_2.b();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The super call's return value is discarded.
		super.onStartCommand(intent, flags, startId);
		return com.igexin.sdk.a_2.a().a(this, intent);
	}
}
