/*
 * Shows point-detail rows. createView inflates item_point_list and caches its three TextViews in a
 * PointViewHolder set as the view tag, and bindView reads that tag back to write the time, store
 * name and points for the item at a position. For a non-null item all three views are written on
 * each bind, with empty text as the fallback, so recycled rows keep no old values.
 */
package com.britevel.hrt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.PointInfo;
import com.britevel.sdk.util.StringUtils;

import java.util.List;

/**
 * 积分明细列表
 */
public final class PointInfoAdapter extends ItemListAdapter<PointInfo> {

    public PointInfoAdapter(Context context, List<PointInfo> items) {
        super(context, items);
    }

    @Override
    protected final View createView() {
        View convertView = inflater.inflate(R.layout.item_point_list, null);
        PointViewHolder holder = new PointViewHolder(this);
        holder.storeNameView = (TextView) convertView.findViewById(R.id.pointStoreNameView);
        holder.timeView = (TextView) convertView.findViewById(R.id.pointTimeView);
        holder.pointsView = (TextView) convertView.findViewById(R.id.pointView);

        convertView.setTag(holder);

        return convertView;
    }

    @Override
    protected final void bindView(int position, View view) {
        PointInfo item = items.get(position);
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (item == null) return;
        PointViewHolder holder = (PointViewHolder) view.getTag();
        if (StringUtils.isEmpty(item.getTransactionTime())) {
            holder.timeView.setText("");
        } else {
            String time = item.getTransactionTime();
            // Drops the last three characters, e.g. "abcdef" shows as "abc"; strings of three or
            // fewer characters are shown whole.
            if (time.length() > 3) {
                time = time.substring(0, time.length() - 3);
            }
            holder.timeView.setText(time);
        }

        // The store name is used first and the merchant name is the fallback; when both are empty
        // the text is cleared.
        if (!StringUtils.isEmpty(item.getStoreName())) {
            holder.storeNameView.setText(item.getStoreName());
        } else if (!StringUtils.isEmpty(item.getMerchantName())) {
            holder.storeNameView.setText(item.getMerchantName());
        } else {
            holder.storeNameView.setText("");
        }

        // Zero or negative points, or an empty direction, show nothing; otherwise the direction is
        // put before the number, e.g. "+" and 20 give "+20".
        if (item.getPoints() > 0 && !StringUtils.isEmpty(item.getDirectionOpt())) {
            holder.pointsView.setText(item.getDirectionOpt() + item.getPoints());
        } else {
            holder.pointsView.setText("");
        }
    }
}
