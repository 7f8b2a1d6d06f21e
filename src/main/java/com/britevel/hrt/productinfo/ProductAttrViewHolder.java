/*
 * Looks up the name and value text views of one attribute row once, at construction, so
 * ProductAttrAdapter can refill recycled rows without searching again.
 */
package com.britevel.hrt.productinfo;

import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;

public final class ProductAttrViewHolder {
    TextView nameView;
    TextView valueView;
    final ProductAttrAdapter adapter;

    public ProductAttrViewHolder(ProductAttrAdapter adapter, View view) {
        this.adapter = adapter;
        this.nameView = (TextView) view.findViewById(R.id.name_text);
        this.valueView = (TextView) view.findViewById(R.id.value_text);
    }
}
