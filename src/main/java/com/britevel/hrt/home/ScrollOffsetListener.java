/*
 * Item-change handler for HomeFragment2 that treats the reported value as a scroll offset. It
 * shifts the sticky header up by that offset and shows the top button only past two device
 * heights.
 */
package com.britevel.hrt.home;

import android.view.View;

import com.britevel.hrt.application.HrtApplication;
import com.britevel.sdk.ui2.OnItemChangedListener;

final class ScrollOffsetListener implements OnItemChangedListener {
    final HomeFragment2 home;

    ScrollOffsetListener(HomeFragment2 home) {
        this.home = home;
    }

    /**
     * The byte argument is unused; this is the same as the one-argument constructor.
     */
    ScrollOffsetListener(HomeFragment2 home, byte b) {
        this(home);
    }

    @Override
    public final void onItemChanged(int offset) {
        // Negated so the header moves up by as much as the list has scrolled.
        home.moveStickyHeader(-offset);
        // e.g. with a device height of 2000 the button appears above 4000 and hides at or below
        // it. Visibility is only changed when it differs.
        if(offset > HrtApplication.getDeviceHeight() * 2) {
            if(home.topButton.getVisibility() != View.VISIBLE) {
                home.topButton.setVisibility(View.VISIBLE);
            }
        } else if(home.topButton.getVisibility() != View.GONE) {
            home.topButton.setVisibility(View.GONE);
        }
    }
}
