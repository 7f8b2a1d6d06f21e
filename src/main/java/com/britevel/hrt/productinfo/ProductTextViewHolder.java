/*
 * Holds the text view of one text row in ProductImageTextAdapter, found once when the row is
 * inflated.
 */
package com.britevel.hrt.productinfo;

import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;

public final class ProductTextViewHolder {
    public ProductTextViewHolder(ProductImageTextAdapter adapter, View view) {
        this.adapter = adapter;
        this.textView = (TextView) view.findViewById(R.id.text);
    }

    final ProductImageTextAdapter adapter;
    TextView textView;
}
