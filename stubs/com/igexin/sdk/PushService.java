// Stand-in for the Getui push SDK class com.igexin.sdk.PushService; the real SDK is not served
// on Maven Central.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The SDK's own push service, hosting the core through a_2 like the app's AppPushService.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return a_2.a().d();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.a().onCreate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return a_2.a().a(this, intent);
    }
}
