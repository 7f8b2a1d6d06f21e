/*
 * Adapter for the top-level category list, with one highlighted row. createView builds a
 * category_item row tagged with a CategoryViewHolder. bindView sets the name, preferring
 * displayName over gcName, and styles the row at selectedPosition apart from the rest.
 * setSelectedPosition and setData both change state and then call notifyDataSetChanged so the
 * visible rows rebind.
 */
package com.britevel.hrt.productinfo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.product.CatalogBean;

import java.util.List;

public final class CategoryAdapter extends ItemListAdapter<CatalogBean> {
    public CategoryAdapter(Context context, List<CatalogBean> catalogs) {
        super(context, catalogs);
    }

    @Override
    protected View createView() {
        View root = inflater.inflate( R.layout.category_item, null);
        CategoryViewHolder holder = new CategoryViewHolder( this);
        root.setTag( holder);
        holder.nameView = (TextView) root.findViewById(R.id.name);
        return root;
    }

    /**
     * Any int is accepted; a value that matches no row, such as -1, leaves every row
     * unhighlighted.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(int position, View convertView) {
        CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
        CatalogBean catalog = items.get(position);
        if (TextUtils.isEmpty(catalog.displayName)) {
            holder.nameView.setText(catalog.gcName);
        } else {
            holder.nameView.setText(catalog.displayName);
        }
        // Both branches set the text color and the background, so a recycled view never keeps the
        // previous row's highlight.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(Color.parseColor("#FA9D33"));
            convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));
        } else {
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            convertView.setBackgroundResource(R.drawable.category_item_selected_bg);
        }
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here on the
     * next redraw.
     */
    public void setData(List<CatalogBean> catalogs) {
        items = catalogs;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first row is highlighted until another position is set.
     */
    private int selectedPosition;
}
