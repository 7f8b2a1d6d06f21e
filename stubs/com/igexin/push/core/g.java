// Stand-in for the Getui push SDK class com.igexin.push.core.g (obfuscated core state); the real
// SDK is not served on Maven Central.
package com.igexin.push.core;

/**
 * Push messages copy a, e and r when they are built; they stay null, as no push core runs here
 * to set them.
 */
public final class g {
    public static String a;
    public static String e;
    public static String r;

    private g() {
    }
}
