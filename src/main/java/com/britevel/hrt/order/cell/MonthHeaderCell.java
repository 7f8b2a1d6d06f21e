/*
 * Month-list header row that shows the month string of one MonthOrder.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britevel.hrt.R;
import com.britevel.hrt.bean.order.MonthOrder;

/**
 * 按月查询订单列表的订单月份表头.
 */
public final class MonthHeaderCell implements MonthListItem{
	
	private MonthOrder monthData;
	
	public MonthHeaderCell(MonthOrder monthOrder) {
		super();
		monthData = monthOrder;
	}

	@Override
	public View createView(Context context) {
		//订单月份
		View view = LayoutInflater.from(context).inflate(R.layout.month_order_list_cell_header,
				null);

		TextView month = (TextView)view.findViewById(R.id.txt_month);
		// monthData must be non-null: the constructor stores it as given, and this line
		// dereferences it.
		month.setText(monthData.getMonth());
		
		return view;
	}
	
	@Override
	public boolean isSelectable() {
		// Unlike the blank month cell, the header reports itself as selectable.
		return true;
	}
}
