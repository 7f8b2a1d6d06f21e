/*
 * Runnable that clears the pull-to-refresh view's pull state and then sets its footer to RESET.
 */
package com.britevel.sdk.ui2;

final class ResetFooterRunnable implements Runnable {
	
	final PullToRefreshBase pullToRefresh;
	
	ResetFooterRunnable(PullToRefreshBase pullToRefresh) {
	    this.pullToRefresh = pullToRefresh;
    }

	@Override
    public final void run() {
		PullToRefreshBase.resetPullState(pullToRefresh);
		pullToRefresh.footerLayout.setState(RefreshState.RESET);
    }
}
