/*
 * Callbacks that DelayedTrigger uses: onTouchDown when stopped, onReachTime when its delay
 * expires.
 */
package com.britevel.sdk.ui2;

public  interface ScrollCallback {
    void onTouchDown();

    void onReachTime();
}
