/*
 * Touch handler for HomeFragment's banner wheel. On every touch it lets the wheel's grandparent
 * and great-grandparent intercept touch events again. It returns false, so the event is not
 * consumed and reaches other handlers.
 */
package com.britevel.hrt.home;

import android.view.MotionEvent;
import android.view.View;

final class WheelTouchListener implements View.OnTouchListener {
    final HomeFragment fragment;

    WheelTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.fragment.mainView.getWheelView().getParent().getParent().requestDisallowInterceptTouchEvent(false);
        this.fragment.mainView.getWheelView().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
