// Stand-in for the Baidu map SDK class com.baidu.mapapi.SDKInitializer; the real SDK is not
// served on Maven Central.
package com.baidu.mapapi;

import android.content.Context;

/**
 * There is no native map engine to set up, so initialising does nothing.
 */
public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
