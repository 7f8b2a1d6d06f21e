/*
 * Click handler for a goods cell's thumbnail that opens the order detail screen using the cell's
 * context and order id.
 */
package com.britevel.hrt.order.cell;

import android.view.View;

import com.britevel.hrt.helper.AppNavigator;

final class GoodsImageClickListener implements
        View.OnClickListener {

    final GoodsItemCell cell;

    GoodsImageClickListener(GoodsItemCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
    	AppNavigator.openOrderDetail( cell.context, cell.orderId );
    }
}
