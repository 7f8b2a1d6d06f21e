/*
 * Click handler for the goods info area of a goods cell that opens the order detail screen for the
 * cell's order id.
 */
package com.britevel.hrt.order.cell;

import android.view.View;

import com.britevel.hrt.helper.AppNavigator;

final class GoodsRowClickListener implements
        View.OnClickListener {

    final GoodsItemCell cell;

    GoodsRowClickListener(GoodsItemCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
    	AppNavigator.openOrderDetail( cell.context, cell.orderId );
    }
}
