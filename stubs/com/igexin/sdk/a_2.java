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
 * No real push core runs here: the stand-in core gives the install a client id when the service starts and
 * delivers pass-through messages (deliver) to the app's receiver as broadcasts.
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

    /**
     * The hosting service's onCreate: the stand-in core gives this install its client id (kept under "cid") and
     * hands it to the app's receiver (action 10002), as the real core does once it is registered.
     */
    public void onCreate(Service service) {
        String cid = d.a().a(service);
        if (TextUtils.isEmpty(cid)) {
            cid = java.util.UUID.randomUUID().toString().replace("-", "");
            q.a(service, "cid", cid);
        }
        Intent intent = receiverIntent(service);
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", cid);
        service.sendBroadcast(intent);
    }

    /**
     * What the core does when its server sends a pass-through message: the app's receiver gets action 10001 with
     * the task id, message id and payload bytes.
     */
    public static void deliver(Context context, String taskId, String messageId, byte[] payload) {
        Intent intent = receiverIntent(context);
        intent.putExtra("action", 10001);
        intent.putExtra("taskid", taskId);
        intent.putExtra("messageid", messageId);
        intent.putExtra("payload", payload);
        context.sendBroadcast(intent);
    }

    /** The broadcast the app's push receiver listens for: "com.igexin.sdk.action." + meta-data PUSH_APPID. */
    static Intent receiverIntent(Context context) {
        String appId = "";
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("PUSH_APPID") != null) {
                appId = String.valueOf(info.metaData.get("PUSH_APPID"));
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            appId = "";
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        return intent;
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
