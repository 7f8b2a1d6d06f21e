/*
 * State-change handler for HomeFragment2 that keeps headerLayout opposite to the reported state. A
 * true state hides it with GONE, and a false state makes it VISIBLE.
 */
package com.britevel.hrt.home;

import android.view.View;

import com.britevel.sdk.ui2.OnStateChangeListener;

final class HeaderVisibilityListener implements OnStateChangeListener {
    final HomeFragment2 home;

    HeaderVisibilityListener(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public final void onStateChanged(boolean visible) {
        if(visible) {
            this.home.headerLayout.setVisibility(View.GONE);
        } else {
            this.home.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
