// Stand-in for the Getui push SDK class com.igexin.push.h.b (obfuscated, named b_2 in this
// tree); the real SDK is not served on Maven Central.
package com.igexin.push.h;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.igexin.b.a.c.a_2;

/**
 * Checks the app's service setup.
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * Whether the service class is declared in the app's manifest; logs under tag when it is not.
     */
    public static boolean a(String tag, Context context, Class<?> service) {
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(context, service), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            a_2.c(tag, service.getName() + " is not declared in the manifest");
            return false;
        }
    }
}
