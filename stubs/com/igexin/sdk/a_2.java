// Stand-in for the Getui push SDK class com.igexin.sdk.a (obfuscated host of the push core in a
// service, named a_2 in this tree); the real SDK is not served on Maven Central.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.igexin.push.h.q;
import com.igexin.sdk.core.PushCoreLoader;

/**
 * The core is loaded through PushCoreLoader; when it is missing, as here, the service stops
 * itself through LoadErrorListener.
 */
public final class a_2 {
    private static final a_2 instance = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return instance;
    }

    /**
     * The push service class stored under "us", or PushService when none is stored or it cannot
     * be loaded.
     */
    public static Class<?> b(Context context) {
        String name = q.a(context, "us");
        if (!TextUtils.isEmpty(name)) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                com.igexin.b.a.c.a_2.b("PushManager|service class not found: " + name);
            }
        }
        return PushService.class;
    }

    /** The hosting service's onCreate. */
    public void onCreate(Service service) {
        if (!PushCoreLoader.getInstance().loadCore(service)) {
            new LoadErrorListener(PushManager.getInstance(), service).onLoadError(false);
        }
    }

    /** The hosting service's onStartCommand: nothing to restart without a core. */
    public int a(Service service, Intent intent) {
        return Service.START_NOT_STICKY;
    }

    /** The binder of the loaded core, or null. */
    public IBinder d() {
        PushCore core = PushCoreLoader.getInstance().getCore();
        return core == null ? null : core.getBinder();
    }

    /** The hosting service's onLowMemory. */
    public static void b() {
    }

    /** The hosting service's onDestroy. */
    public static void c() {
    }
}
