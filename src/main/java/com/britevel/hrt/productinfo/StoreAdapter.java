/*
 * Adapter for a list of stores showing name, distance text and detail address. It starts with no
 * items and gets its list through setData, which also redraws. Two optional click listeners serve
 * the locate view and a second view. bindView tags both views with the row position as an Integer
 * so one listener can find the store in getData.
 */
package com.britevel.hrt.productinfo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.product.StoreInfo;

import java.util.List;

public final class StoreAdapter extends ItemListAdapter<StoreInfo.StoreItem> {

    public StoreAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected View createView() {
        View root = inflater.inflate( R.layout.store_item, null);
        StoreViewHolder holder = new StoreViewHolder(this);
        root.setTag( holder);
        holder.nameView = (TextView) root.findViewById(R.id.name);
        holder.distanceView = (TextView) root.findViewById(R.id.distance);
        holder.addressView = (TextView) root.findViewById(R.id.address);
        holder.actionView = root.findViewById(R.id.locate);
        holder.secondActionView = root.findViewById(R.id.view);
        return root;
    }

    @Override
    protected void bindView(int position, View convertView) {
        StoreViewHolder holder = (StoreViewHolder) convertView.getTag();
        StoreInfo.StoreItem store = items.get( position);
        holder.nameView.setText( store.storeName);
        holder.distanceView.setText( store.distanceStr);
        holder.addressView.setText( store.storeAddressDetail);
        // A listener set after rows were bound reaches only rows bound later. Without a listener,
        // a recycled view keeps the tag and listener from its earlier bind.
        if (actionClickListener != null) {
            // The tag is the position at bind time, e.g. 3 for the fourth store.
            holder.actionView.setTag( new Integer(position));
            holder.actionView.setOnClickListener( actionClickListener);
        }
        if (itemClickListener != null) {
            holder.secondActionView.setTag( new Integer(position));
            holder.secondActionView.setOnClickListener( itemClickListener);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setData(List<StoreInfo.StoreItem> stores) {
        items = stores;
        notifyDataSetChanged();
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        actionClickListener = listener;
    }

    /**
     * Returns the same list bindView reads, so tag positions index straight into it.
     */
    public List<StoreInfo.StoreItem> getData() {
        return items;
    }

    private View.OnClickListener itemClickListener;
    private View.OnClickListener actionClickListener;
}
