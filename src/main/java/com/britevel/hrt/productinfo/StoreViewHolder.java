/*
 * Holds the text and action views of one store row, filled by StoreAdapter.createView and read
 * back in bindView.
 */
package com.britevel.hrt.productinfo;

import android.view.View;
import android.widget.TextView;

public final class StoreViewHolder {
    public StoreViewHolder(StoreAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public TextView distanceView;
    public TextView addressView;
    public View actionView;
    public View secondActionView;
    final StoreAdapter adapter;
}
