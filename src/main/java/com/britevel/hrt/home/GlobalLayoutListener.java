/*
 * Forwards every global layout pass of the observed view tree to HomeFragment.layoutStickyHeader,
 * so the sticky header is placed again after each layout change.
 */
package com.britevel.hrt.home;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment home;

    GlobalLayoutListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public final void onGlobalLayout() {
        home.layoutStickyHeader();
    }
}
