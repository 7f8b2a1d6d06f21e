/*
 * Keeps the order centre's tab cursor and selected tab in step with its ViewPager. While pages
 * scroll, the cursor's left margin moves across five equal slots of the screen width. When a page
 * settles, the activity is asked to select the matching tab, and scroll-state changes are ignored.
 */
package com.britevel.hrt.activity.order;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * ViewPager page change listener
 */
public final class OrderCenterPageListener implements ViewPager.OnPageChangeListener {

    final OrderCenterActivity activity;

    /**
     * Constructor
     */
    public OrderCenterPageListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For page 2 with no offset on a 1080px-wide screen, the margin is 2 * 1080 / 5 = 432px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.cursorView
                .getLayoutParams();

        // 光标按五个标签均分屏幕宽度
        layoutParams.leftMargin = (int) (position + positionOffset) * activity.screenWidth / 5;
        activity.cursorView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onPageSelected(int position) {
        activity.selectTab(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // NOOP
    }
}
