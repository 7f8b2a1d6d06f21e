// Stand-in for the Getui push SDK class com.igexin.sdk.d (obfuscated client id access); the real
// SDK is not served on Maven Central.
package com.igexin.sdk;

import android.content.Context;

/**
 * The client id is the one the stand-in core assigned when the push service started (setting "cid").
 */
public final class d {
    private static final d instance = new d();

    private d() {
    }

    public static d a() {
        return instance;
    }

    /** The push client id of this install, or null while the core has assigned none. */
    public String a(Context context) {
        return com.igexin.push.h.q.a(context, "cid");
    }
}
