/*
 * Turns pull-to-refresh offset changes into sticky bar moves, keeping the previous value in the
 * fragment's lastScrollY.
 */
package com.britevel.hrt.fragment.channel;

import com.britevel.sdk.ui2.OnOffsetChangeListener;

final class ScrollDistanceListener implements OnOffsetChangeListener {

    final ChannelFragment fragment;

    ScrollDistanceListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(float scrollY) {
        int tempScrollY = -(int) scrollY;
        // The offset is negated, so -40 becomes 40; the bar moves only when this value is
        // non-negative and the previous value was positive.
        if (tempScrollY >= 0 && fragment.lastScrollY > 0) {
            fragment.moveStickyBar(tempScrollY);
        }
        fragment.lastScrollY = tempScrollY;
    }
}
