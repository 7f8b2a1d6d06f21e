/*
 * Callback reporting a new integer value to its listener after a change.
 */
package com.britevel.sdk.ui2;

public interface OnValueChangedListener {
    void onValueChanged( int value);
}
