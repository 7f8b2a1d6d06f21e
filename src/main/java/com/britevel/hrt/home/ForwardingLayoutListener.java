/*
 * Calls the fragment's initStickyHeader on every global layout pass of the tree it is registered
 * with, because it never unregisters itself.
 */
package com.britevel.hrt.home;

import android.view.ViewTreeObserver;

final class ForwardingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment2 fragment;

    ForwardingLayoutListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.fragment.initStickyHeader();
    }
}
