/*
 * Scroller whose animations take their length from one field instead of the caller, so both
 * startScroll overloads run for the same time.
 */
package com.britevel.sdk.ui.scroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScroller extends Scroller {
	
	/**
	 * Milliseconds used by both startScroll overloads; starts at 400, and resetDuration puts it
	 * back to 400.
	 */
	private int duration = 400;

	public DurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
	
	public final void resetDuration() {
		duration = 400;
	}
	
	// The requested duration is ignored; the scroller always uses its own.
	@Override
	public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
