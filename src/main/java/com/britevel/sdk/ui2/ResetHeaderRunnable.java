/*
 * Runnable that clears the pull-to-refresh view's pull state and then sets its header to RESET.
 */
package com.britevel.sdk.ui2;

final class ResetHeaderRunnable implements Runnable {
	
	final PullToRefreshBase pullToRefresh;
	
	ResetHeaderRunnable(PullToRefreshBase pullToRefresh) {
	    this.pullToRefresh = pullToRefresh;
    }

	@Override
    public final void run() {
		PullToRefreshBase.resetPullState(pullToRefresh);
		pullToRefresh.headerLayout.setState(RefreshState.RESET);
    }
}
