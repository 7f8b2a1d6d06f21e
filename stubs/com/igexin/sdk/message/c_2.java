// Stand-in for the Getui push SDK class com.igexin.sdk.message.c (obfuscated command message,
// named c_2 in this tree); the real SDK is not served on Maven Central.
package com.igexin.sdk.message;

/**
 * A push message that carries a command action code, e.g. 10006 or 10009; 0 when none was
 * given.
 */
public class c_2 extends a_2 {
    private int action;

    public c_2() {
    }

    public c_2(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
