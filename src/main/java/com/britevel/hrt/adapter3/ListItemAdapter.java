/*
 * Adapts a list of CellFactory objects for a list view. Each item builds its own row view from the
 * adapter's context and reports whether it can be selected. The position doubles as the item id,
 * and setItems swaps the whole list and asks the view to refresh.
 */
package com.britevel.hrt.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britevel.hrt.order.cell.CellFactory;

import java.util.List;

public final class ListItemAdapter extends BaseAdapter {
    private Context context;
    private List<CellFactory> items;
    public ListItemAdapter(final Context context, final List<CellFactory> items) {
        this.context = context;
        this.items = items;
    }
    public final void setItems(final List<CellFactory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public @Override final int getCount() {
        return items.size();
    }

    public @Override final Object getItem(int position) {
        return items.get(position);
    }

    public @Override final long getItemId(int position) {
        return position;
    }

    /**
     * The recycled convertView is not passed on, so the factory is asked for a view on every call.
     */
    public @Override final View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).createView(context);
    }

    public @Override final boolean isEnabled(int position) {
        return items.get(position).isSelectable();
    }
}
