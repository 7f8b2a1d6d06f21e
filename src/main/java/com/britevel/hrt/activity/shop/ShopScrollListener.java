/*
 * Reacts to scroll changes on the shop page. Once the header tab row is scrolled past, it swaps
 * the floating sort tabs for their hidden copy, and swaps them back on return. When the bottom of
 * the content is reached, it asks the activity for the next goods page.
 */
package com.britevel.hrt.activity.shop;

import android.view.View;

import com.britevel.sdk.ui2.OnItemChangedListener;

final class ShopScrollListener implements OnItemChangedListener {
    ShopScrollListener(final ShopMainActivity activityIn) {
        activity = activityIn;
    }

    final ShopMainActivity activity;

    @Override
    public final void onItemChanged(int scrollY) {
        // For example, with a header row 200 px tall, scrollY 150 leaves 50 and shows
        // floatingTabs, while scrollY 250 leaves -50 and shows floatingTabsHidden. The visibility
        // checks make each swap happen only once per crossing.
        if ((activity.headerTabs.getMeasuredHeight() - scrollY) >= 0 && activity.floatingTabs.getVisibility() == View.GONE) {
            activity.floatingTabsHidden.setVisibility(View.GONE);
            activity.floatingTabs.setVisibility(View.VISIBLE);
        }
        if ((activity.headerTabs.getMeasuredHeight() - scrollY) < 0 && activity.floatingTabs.getVisibility() == View.VISIBLE) {
            activity.floatingTabsHidden.setVisibility(View.VISIBLE);
            activity.floatingTabs.setVisibility(View.GONE);
        }
        // The bottom is found by exact equality of content height with scroll offset plus viewport
        // height. A match loads the next page without a dialog.
        if (activity.scrollView.getChildAt(0).getMeasuredHeight() == (activity.scrollView.getScrollY() + activity.scrollView.getHeight())) {
            activity.loadMore(false);
        }
    }
}
