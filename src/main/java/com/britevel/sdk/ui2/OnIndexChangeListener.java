/*
 * Callback reporting a new integer index to the listener that registered it.
 */
package com.britevel.sdk.ui2;

public interface OnIndexChangeListener {
    void onIndexChanged( int index);
}
