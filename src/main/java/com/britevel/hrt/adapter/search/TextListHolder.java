/*
 * Caches the single label view of a text row and its owning adapter.
 */
package com.britevel.hrt.adapter.search;

import android.widget.TextView;

public final class TextListHolder {

    final TextListAdapter adapter;
    TextView label;

    public TextListHolder(TextListAdapter adapter) {
        this.adapter = adapter;
    }
}
