/*
 * Supplies a list of strings to a wheel: the item count is the list size, or 0 for a null list,
 * and getItemText returns the string at an index or null when the index lies outside the list.
 */
package com.britevel.hrt.picker;

import android.content.Context;

import com.britevel.hrt.ui.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.List;

public final class ListWheelAdapter extends AbstractWheelTextAdapter {
	
	private List<String> items; // 传过来的文字集合
	public ListWheelAdapter(Context context, List<String> items) {
		super(context);
		this.items = items;
	}

    @Override
    public final CharSequence getItemText(int index) {
        if (index >= 0 && index < items.size()) {
            String itemString = items.get(index);
            return itemString;
        }
        return null;
    }

    @Override
    public final int getItemsCount() {
        return items == null ? 0 : items.size();
    }
}
