/*
 * Holds the name view and child grid of one subcategory row, filled once by
 * SubCategoryAdapter.createView.
 */
package com.britevel.hrt.productinfo;

import android.widget.GridView;
import android.widget.TextView;

public final class SubCategoryViewHolder {
    public SubCategoryViewHolder(SubCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public GridView childGrid;
    final SubCategoryAdapter adapter;
}
