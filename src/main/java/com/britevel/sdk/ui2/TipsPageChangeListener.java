/*
 * Pager listener for the tips tab strip, with the same logic as the plain strip's listener. During
 * a scroll it stores position and fraction, scrolls the strip to match and redraws. On selection
 * it stores the index and restyles the tabs, and it forwards each event to the strip's delegate
 * listener when one is set.
 */
package com.britevel.sdk.ui2;

import android.support.v4.view.ViewPager;

final class TipsPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PagerSlidingTabStripTips tipsStrip;
	
	private TipsPageChangeListener(PagerSlidingTabStripTips pagerTips) {
	    this.tipsStrip = pagerTips;
    }

	/**
	 * Package-visible constructor that calls the private one; the byte argument is never read.
	 */
	TipsPageChangeListener(PagerSlidingTabStripTips pagerTips, byte marker) {
	    this(pagerTips);
    }

	@Override
    public final void onPageScrollStateChanged(int state) {

		// When the pager stops, the strip moves to the current item with no offset, dropping any
		// offset left from a drag.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			PagerSlidingTabStripTips.scrollToChild(tipsStrip, this.tipsStrip.pager.getCurrentItem(), 0);
		}

		if (tipsStrip.delegatePageListener != null) {
			tipsStrip.delegatePageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
    public final void onPageScrolled(int position, float ratio, int positionOffsetPixels) {

		tipsStrip.currentPosition = position;
		tipsStrip.currentPositionOffset = ratio;

		// The pixel offset is the fraction of the current tab's width, for example 0.25 on a 120
		// px tab gives 30 px.
		PagerSlidingTabStripTips.scrollToChild(tipsStrip, this.tipsStrip.currentPosition, (int) (ratio * tipsStrip.tabsContainer.getChildAt(position).getWidth()));

		tipsStrip.invalidate();

		if (tipsStrip.delegatePageListener != null) {
			tipsStrip.delegatePageListener.onPageScrolled(position, ratio, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		tipsStrip.selectedPosition = position;
		// Restyling runs after selectedPosition is updated, so it styles the new selection.
		PagerSlidingTabStripTips.updateTabStyles(tipsStrip);

		if (tipsStrip.delegatePageListener != null) {
			tipsStrip.delegatePageListener.onPageSelected(position);
		}
	}
}
