/*
 * Row holder stored as a view tag by PointInfoAdapter; it caches the row's three TextViews so
 * bindView skips findViewById.
 */
package com.britevel.hrt.adapter;

import android.widget.TextView;

public final class PointViewHolder {

    public PointViewHolder(PointInfoAdapter adapter) {
        this.adapter = adapter;
    }

    final PointInfoAdapter adapter;
    TextView timeView;
    TextView pointsView;
    TextView storeNameView;
}
