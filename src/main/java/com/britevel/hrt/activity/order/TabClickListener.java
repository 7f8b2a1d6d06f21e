/*
 * Click handler bound to one tab index. A tap moves the order centre's ViewPager to that page; the
 * index is fixed when the listener is built.
 */
package com.britevel.hrt.activity.order;

import android.view.View;

/**
 * Tab click event listener
 */
public final class TabClickListener implements View.OnClickListener {

    final OrderCenterActivity activity;

    /**
     * Tab index
     */
    private int tabIndex = 0;

    /**
     * Constructor
     */
    public TabClickListener(OrderCenterActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onClick(View v) {
        activity.viewPager.setCurrentItem(this.tabIndex);
    }

}
