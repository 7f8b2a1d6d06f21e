/*
 * Callback reporting the position of an item that has changed.
 */
package com.britevel.sdk.ui2;

public interface OnItemChangedListener {
    void onItemChanged( int position);
}
