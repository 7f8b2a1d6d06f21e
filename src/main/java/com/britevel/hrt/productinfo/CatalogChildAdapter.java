/*
 * Adapter for the grid of child catalogs. createView inflates a catalog_child_item row and stores
 * a CatalogChildViewHolder on it as its tag. bindView reads that tag back to fill the name and
 * image for a position. A click flips a private expanded flag and asks every visible row to
 * redraw.
 */
package com.britevel.hrt.productinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.api.ApiRequests;
import com.britevel.hrt.bean.product.CatalogBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public final class CatalogChildAdapter extends ItemListAdapter<CatalogBean> implements View.OnClickListener {

    public CatalogChildAdapter(Context context, List<CatalogBean> items) {
        super(context, items);
    }

    @Override
    protected View createView() {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against any parent.
        View root = inflater.inflate( R.layout.catalog_child_item, null);
        CatalogChildViewHolder holder = new CatalogChildViewHolder( this);
        // bindView casts this tag back, so it must stay a CatalogChildViewHolder.
        root.setTag( holder);
        holder.nameView = (TextView) root.findViewById(R.id.name);
        holder.imageView = (SimpleDraweeView) root.findViewById(R.id.image);
        holder.container = root.findViewById(R.id.children_container);
        holder.divider = root.findViewById(R.id.children_divider);
        holder.badge = (TextView) root.findViewById(R.id.distance);
        holder.expandIcon = (ImageView) root.findViewById(R.id.expand_btn);
        return root;
    }

    @Override
    protected void bindView(int position, View convertView) {
        CatalogChildViewHolder holder = (CatalogChildViewHolder) convertView.getTag();
        // A position at or past the end of the list leaves the recycled row showing whatever it
        // held before.
        if (position < items.size()) {
            CatalogBean catalog = items.get(position);
            // An empty or null display name falls back to gcName, e.g. displayName "" and gcName
            // "Tea" shows "Tea".
            if (TextUtils.isEmpty(catalog.displayName)) {
                holder.nameView.setText(catalog.gcName);
            } else {
                holder.nameView.setText(catalog.displayName);
            }
            // The image URL and target view go to ApiRequests.displayImage, which does the
            // loading.
            ApiRequests.displayImage(catalog.imageUrl, holder.imageView);
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be an Integer: any other type throws ClassCastException, and
        // a null tag throws NullPointerException on unboxing.
        Log.i( "TAG", "tag=" + ((Integer) v.getTag()).intValue());
        this.expanded = !this.expanded;
        this.notifyDataSetChanged();
    }

    private boolean expanded;
}
