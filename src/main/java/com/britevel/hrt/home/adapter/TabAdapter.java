/*
 * Renders RowBean entries as tab rows from item_tab and marks the row at selectedIndex as
 * selected. Each bind stores the row position in the container's tag and attaches a new
 * TabClickListener. That listener reads the tag, updates selectedIndex and calls
 * notifyDataSetChanged, so every row rebinds with the new selection.
 */
package com.britevel.hrt.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.adapter.ItemListAdapter;
import com.britevel.hrt.bean.home.RowBean;
import com.britevel.sdk.util.StringUtils;

import java.util.List;

public final class TabAdapter extends ItemListAdapter<RowBean> {
    boolean autoSelect = false;
    /**
     * Starts at 0, so the first tab is selected before any click.
     */
    int selectedIndex = 0;
    TabSelectListener selectListener;
    private String selectedImageUrl;

    public TabAdapter(Context context, List<RowBean> tabs, TabSelectListener listener) {
        super(context, tabs);
        this.selectListener = listener;
        autoSelect = false;
    }

    @Override
    protected View createView() {
        View view = inflater.inflate(R.layout.item_tab, null);
        TabViewHolder holder = new TabViewHolder(this);
        holder.container = view.findViewById(R.id.container);
        holder.title = (TextView) view.findViewById(R.id.title);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(int position, View view) {
        RowBean item = items.get(position);
        if (item == null) return;
        TabViewHolder holder = (TabViewHolder) view.getTag();
        if (item.getImage() != null) {
            String image = item.getImage().getImageUrl();
            // Only the selected row records its image URL, and only when the URL is non-empty, so
            // the field keeps the last such URL seen.
            if (!StringUtils.isEmpty(image) && selectedIndex == position) {
                selectedImageUrl = image;
            }
        }
        holder.title.setText(item.getName());
        if (selectedIndex == position) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
        // TabClickListener reads this position tag back to know which tab was clicked.
        holder.container.setTag(position);
        holder.container.setOnClickListener(new TabClickListener(this));
    }
}
