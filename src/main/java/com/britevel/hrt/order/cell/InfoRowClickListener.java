/*
 * Click handler for an info row's title that opens the row's URL with the row's stored context.
 */
package com.britevel.hrt.order.cell;

import android.view.View;

import com.britevel.hrt.helper.AppNavigator;

final class InfoRowClickListener implements
        View.OnClickListener {

    final InfoRowCell cell;

    InfoRowClickListener(InfoRowCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openUrl( cell.context, cell.url );
    }
}
