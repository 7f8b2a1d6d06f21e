package com.britevel.hrt.home;

import com.britevel.sdk.ui2.OnOffsetChangeListener;

final class ScrollDeltaHandler implements OnOffsetChangeListener {
    final HomeFragment2 owner;

    ScrollDeltaHandler(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(float offset) {
        // A non-negative delta is forwarded only if the previously stored delta was positive.
        // lastScrollY always ends up holding the latest delta.
        int delta = -(int) offset;
        if (delta >= 0 && this.owner.lastScrollY > 0) {
            this.owner.handleScrollOffset(delta);
        }
        this.owner.lastScrollY = delta;
    }
}
