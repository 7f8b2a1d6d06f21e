/*
 * Caches a tab row's title and its clickable container, which carries the position tag.
 */
package com.britevel.hrt.home.adapter;

import android.view.View;
import android.widget.TextView;

public final class TabViewHolder {
    final TabAdapter adapter;
    TextView title;
    View container;

    public TabViewHolder(TabAdapter adapter) {
        this.adapter = adapter;
    }
}
