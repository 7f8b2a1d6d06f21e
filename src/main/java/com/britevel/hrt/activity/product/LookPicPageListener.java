package com.britevel.hrt.activity.product;

import android.support.v4.view.ViewPager;

/**
 * Keeps the photo viewer's current position and its page counter in step with the pager. Only page
 * selection is handled, and scroll events are ignored.
 */
final class LookPicPageListener implements ViewPager.OnPageChangeListener {
    final LookPicActivity activity;

    LookPicPageListener(LookPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        activity.position = position;
        // The position is zero-based and the int addition runs before the string join, so the
        // third of five photos (position 2) reads "3/5".
        activity.counterView.setText(position + 1 + "/" + activity.photos.size());
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
