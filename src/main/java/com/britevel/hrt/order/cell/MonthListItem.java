/*
 * Contract for rows of the month order list: build a view and report selectability.
 */
package com.britevel.hrt.order.cell;

import android.content.Context;
import android.view.View;

/**
 * 按月列表.
 */
public interface MonthListItem {

    public View createView(Context context);

    boolean isSelectable();
}
