// Stand-in for the Getui push SDK class com.igexin.push.core.a (obfuscated, named a_2 in this
// tree); the real SDK is not served on Maven Central.
package com.igexin.push.core;

/**
 * n is the name of the push service class the core has recorded; empty, as no push core runs
 * here.
 */
public final class a_2 {
    public static String n = "";

    private a_2() {
    }
}
