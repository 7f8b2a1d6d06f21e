/*
 * Runnable that asks the pull-to-refresh view for a new layout pass, so the request can be posted
 * and run later.
 */
package com.britevel.sdk.ui2;

final class LayoutRequester implements Runnable {
	
	final PullToRefreshBase pullToRefresh;
	
	LayoutRequester(PullToRefreshBase pullToRefresh) {
	   this.pullToRefresh = pullToRefresh;
    }

	@Override
    public final void run() {
		pullToRefresh.requestLayout();
    }
}
