/*
 * Month-list item that inflates monthorder_blank_view with no data bound and reports itself as not
 * selectable, giving an empty row.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.britevel.hrt.R;

/**
 * 按月查询订单列表的空白单元.
 */
public final class BlankMonthCell implements MonthListItem {

	@Override
	public View createView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.monthorder_blank_view, null);
		return view;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
}
