/*
 * Reacts to scroll changes of the channel scroll view by sliding the sticky bar and toggling the
 * back-to-top button.
 */
package com.britevel.hrt.fragment.channel;

import android.view.View;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.ui2.OnItemChangedListener;

final class ScrollVisibilityListener implements OnItemChangedListener {

    final ChannelFragment fragment;

    ScrollVisibilityListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChanged(int scrollY) {
        // The scroll position is negated because moveStickyBar takes a translation, which is
        // negative when the content moves up.
        fragment.moveStickyBar(-scrollY);
        // With a device height of 1920, the button appears once the view is scrolled past 3840;
        // visibility is set only when it differs from the current one.
        if (scrollY > HrtApplication.getDeviceHeight() * 2) {
            if (fragment.topButton.getVisibility() != View.VISIBLE)
                fragment.topButton.setVisibility(View.VISIBLE);
        } else if (fragment.topButton.getVisibility() != View.GONE) {
            fragment.topButton.setVisibility(View.GONE);
        }
    }
}
