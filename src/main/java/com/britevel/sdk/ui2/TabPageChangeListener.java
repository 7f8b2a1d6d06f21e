/*
 * Pager listener that keeps a tab strip in step with its ViewPager. As the pager scrolls it stores
 * the position and fraction on the strip, scrolls the strip to match and redraws. On selection it
 * updates the tab styles, and it passes every event on to the strip's delegate listener when one
 * is set.
 */
package com.britevel.sdk.ui2;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PagerSlidingTabStrip tabStrip;
	
	private TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
	    this.tabStrip = tabStrip;
    }

	/**
	 * Package-visible constructor that calls the private one; the byte argument is never read.
	 */
	TabPageChangeListener(PagerSlidingTabStrip tabStrip, byte marker) {
	    this(tabStrip);
    }
	
	@Override
	public final void onPageScrollStateChanged(int state) {

		// When scrolling stops, the strip moves to the current item with zero offset, so no
		// partial offset from a drag is left behind.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			PagerSlidingTabStrip.scrollToChild(tabStrip, this.tabStrip.pager.getCurrentItem(), 0);
		}

		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageScrolled(int position, float ratio, int positionOffsetPixels) {

		tabStrip.currentPosition = position;
		tabStrip.currentPositionOffset = ratio;

		// The pixel offset is the scroll fraction times the current tab's width, for example 0.5
		// on a 200 px tab gives 100 px.
		PagerSlidingTabStrip.scrollToChild(tabStrip, this.tabStrip.currentPosition, (int) (ratio * tabStrip.tabsContainer.getChildAt(position).getWidth()));

		// Redraw so that drawing uses the position and offset just stored.
		tabStrip.invalidate();

		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageScrolled(position, ratio, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		tabStrip.selectedPosition = position;
		// Selection is stored first, because updateTabStyles reads the strip's state.
		tabStrip.updateTabStyles();

		if (tabStrip.delegatePageListener != null) {
			tabStrip.delegatePageListener.onPageSelected(position);
		}
	}
}
