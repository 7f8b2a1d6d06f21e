// Stand-in for the Getui push SDK class com.igexin.sdk.c (obfuscated constants, named c_2 in
// this tree); the real SDK is not served on Maven Central.
package com.igexin.sdk;

/**
 * a is the initialize action that ActionConstants holds.
 */
public final class c_2 {
    public static String a = ActionConstants.ACTION_INITIALIZE;

    private c_2() {
    }
}
