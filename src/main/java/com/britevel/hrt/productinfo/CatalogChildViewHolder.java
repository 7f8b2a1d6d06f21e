/*
 * Holds the views of one child catalog row, filled by CatalogChildAdapter.createView and read back
 * in bindView, plus the adapter that created it.
 */
package com.britevel.hrt.productinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class CatalogChildViewHolder {
    public CatalogChildViewHolder(CatalogChildAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public SimpleDraweeView imageView;
    public TextView badge;
    public ImageView expandIcon;
    public View container;
    public View divider;
    final CatalogChildAdapter adapter;
}
