/*
 * Fades the header background in as the content scrolls over the wheel view, and shows the header
 * shadow once the background is fully opaque.
 */
package com.britevel.hrt.home;

import android.view.View;

import com.britevel.sdk.ui2.OnPositionListener;

final class WheelScrollListener implements OnPositionListener {
    final HomeFragment2 fragment;

    WheelScrollListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // com.britevel.sdk.ui2.OnPositionListener
    public final void onPositionChanged(int offsetY) {
        // A zero height would divide by zero, and a missing wheel or header skips the update.
        if (this.fragment.mainView.getWheelView() != null && this.fragment.headerLayout != null && this.fragment.mainView.getWheelView().getHeight() > 0) {
            int wheelHeight = this.fragment.mainView.getWheelView().getHeight();
            if (offsetY < wheelHeight) {
                // Alpha scales from 0 to 255 over the wheel height. For example, offset 100 of
                // height 400 gives 63.
                int alpha = (int) ((new Float(offsetY) / new Float(wheelHeight)) * 255.0f);
                // mutate gives this background its own state, so the alpha change does not reach
                // other views sharing the drawable.
                this.fragment.headerLayout.getBackground().mutate().setAlpha(alpha);
                this.fragment.shadowView.setVisibility(View.GONE);
                return;
            }
            this.fragment.headerLayout.getBackground().mutate().setAlpha(255);
            this.fragment.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
