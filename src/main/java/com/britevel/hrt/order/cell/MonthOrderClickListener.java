/*
 * Click handler for a month order row that opens the order detail for the cell's order id, turned
 * into a string by concatenation.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.View;

import com.britevel.hrt.helper.AppNavigator;

final class MonthOrderClickListener implements
        View.OnClickListener {

    final MonthOrderCell cell;
    final Context context;
    

    MonthOrderClickListener(MonthOrderCell cell, Context context) {
        this.cell = cell;
        this.context = context;
    }

	@Override
	public void onClick(View view) {
		AppNavigator.openOrderDetail(context, cell.order.getOrderId() + "");
	}
}
