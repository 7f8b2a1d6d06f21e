// Stand-in for the Getui push SDK class com.igexin.sdk.PushManager; the real SDK is not served
// on Maven Central.
package com.igexin.sdk;

import android.content.Context;

/**
 * No push core runs here, so the calls only record the state they ask for.
 */
public class PushManager {
    public static final String TAG = "PushManager";

    private boolean initialized;
    private boolean pushOn;

    // Lets PushManagerHolder create the single instance
    PushManager(byte unused) {
    }

    public static PushManager getInstance() {
        return PushManagerHolder.instance;
    }

    public synchronized void initialize(Context context) {
        initialized = true;
        pushOn = true;
    }

    public synchronized void stopService(Context context) {
        initialized = false;
    }

    public synchronized void turnOffPush(Context context) {
        pushOn = false;
    }

    public synchronized void turnOnPush(Context context) {
        pushOn = true;
    }

    /**
     * Push is on after initialize or turnOnPush, until turnOffPush or stopService.
     */
    public synchronized boolean isPushTurnedOn(Context context) {
        return initialized && pushOn;
    }
}
