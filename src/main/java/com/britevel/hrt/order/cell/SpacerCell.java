/*
 * Non-selectable cell that inflates order_list_spacer_cell to put a gap between other cells,
 * binding no data.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.britevel.hrt.R;

/**
 * A spacer cell between cells.
 */
public final class SpacerCell implements CellFactory {
	@Override
	public View createView(Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.order_list_spacer_cell, null);
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
