package com.britevel.sdk.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that overrides only onScroll; every other callback keeps the
 * SimpleOnGestureListener defaults.
 */
final class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
	final HrtScrollView scrollView;
	
	VerticalScrollDetector(HrtScrollView scrollView) {
		this.scrollView = scrollView;
    }
	
	// Only scrolls that move more vertically than horizontally are reported as handled.
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Ties return false, including a zero-length scroll, so an exact diagonal is not claimed.
		return (Math.abs(distanceY) > Math.abs(distanceX));
	}
}
