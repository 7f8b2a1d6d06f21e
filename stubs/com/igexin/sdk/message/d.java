// Stand-in for the Getui push SDK class com.igexin.sdk.message.d (obfuscated); the real SDK is
// not served on Maven Central.
package com.igexin.sdk.message;

/**
 * The base of transmitted data messages: a push message (a_2) with nothing of its own.
 */
public class d extends a_2 {
}
