/*
 * Callback reporting a change in a boolean state to its registered listener.
 */
package com.britevel.sdk.ui2;

public  interface OnStateChangeListener {
    void onStateChanged( boolean state);
}
