/*
 * Holds the name view of one category row plus the CategoryAdapter that created it.
 */
package com.britevel.hrt.productinfo;

import android.widget.TextView;

public final class CategoryViewHolder {
    public CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    final CategoryAdapter adapter;
}
