/*
 * Long-click handler that does nothing and returns false, so the long press is reported as not
 * consumed.
 */
package com.britevel.hrt.home;

import android.view.View;

final class EmptyLongClickListener implements View.OnLongClickListener {
    final HomeFragment fragment;

    EmptyLongClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
