/*
 * Callback reporting a new integer position to its listener after a change.
 */
package com.britevel.sdk.ui2;

public  interface OnPositionListener {
    void onPositionChanged( int position);
}
