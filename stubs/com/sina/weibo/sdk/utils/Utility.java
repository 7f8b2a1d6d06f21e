// Stand-in for the Sina Weibo SDK class com.sina.weibo.sdk.utils.Utility; the real SDK is not
// served on Maven Central.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    /**
     * A fresh random id, e.g. for a shared object.
     */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
