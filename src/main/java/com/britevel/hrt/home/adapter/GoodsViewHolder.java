/*
 * Caches the logo, name and price views that GoodsAdapter.createView finds once per row, so
 * bindView can reuse them.
 */
package com.britevel.hrt.home.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class GoodsViewHolder {
    final GoodsAdapter adapter;
    public SimpleDraweeView image;
    public TextView name;
    public TextView price;


    public GoodsViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
