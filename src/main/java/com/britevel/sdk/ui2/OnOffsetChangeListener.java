/*
 * Callback reporting a new floating-point offset value to its listener.
 */
package com.britevel.sdk.ui2;

public interface OnOffsetChangeListener {
    void onOffsetChanged( float offset);
}
