/*
 * Long-click handler that does nothing and returns false, so the press is not consumed.
 */
package com.britevel.hrt.home;

import android.view.View;

final class NoOpLongClickListener implements View.OnLongClickListener {
    final HomeFragment2 fragment;

    NoOpLongClickListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        return false;
    }
}
