/*
 * Non-selectable cell that inflates order_list_placeholder_cell with no data bound, filling a slot
 * in the order list.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.britevel.hrt.R;

/**
 * A placeholder cell.
 */
public final class PlaceholderCell implements CellFactory {
	@Override
	public View createView(Context context) {

		View placeholder;
		placeholder = LayoutInflater.from(context).inflate(
				R.layout.order_list_placeholder_cell, null);

		return placeholder;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
