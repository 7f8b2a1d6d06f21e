/*
 * Keeps the tutorial's page pointer in step with the pager by passing the page position modulo 4,
 * which matches the four guide images; scroll-state changes are only logged.
 */
package com.britevel.hrt.activity;

import android.support.v4.view.ViewPager;

import com.britevel.sdk.util.Logger;

final class TutorialPageListener implements ViewPager.OnPageChangeListener {
    final TutorialActivity mActivity;

    TutorialPageListener(TutorialActivity activity) {
        mActivity = activity;

    }

    @Override
    public final void onPageScrollStateChanged(int status) {
        Logger.debugHrtLog("onPageScrollStateChanged=" + status);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // During a drag, position is the leftmost visible page. Dragging from page 2 toward page 3
        // keeps the index at 2 until page 3 fills the view.
        mActivity.mPointer.setCurrentIndex(position % 4);
    }

    @Override
    public final void onPageSelected(int position) {
        mActivity.mPointer.setCurrentIndex(position % 4);
    }
}
