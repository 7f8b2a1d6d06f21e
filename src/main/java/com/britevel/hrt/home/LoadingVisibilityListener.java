/*
 * Refresh-state handler for HomeFragment that hides headerLayout while loading is reported and
 * shows it again once loading ends.
 */
package com.britevel.hrt.home;

import android.view.View;

import com.britevel.sdk.ui2.OnRefreshStateListener;

final class LoadingVisibilityListener implements OnRefreshStateListener {
    final HomeFragment fragment;

    LoadingVisibilityListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshStateChanged(boolean isLoading) {
        if(isLoading) {
            this.fragment.headerLayout.setVisibility(View.GONE);
        } else {
            this.fragment.headerLayout.setVisibility(View.VISIBLE);
        }
    }
}
