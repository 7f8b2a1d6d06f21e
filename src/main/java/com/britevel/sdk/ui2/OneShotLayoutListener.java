/*
 * Global-layout listener that tells the pull-to-refresh view its layout is ready, then unregisters
 * itself.
 */
package com.britevel.sdk.ui2;

import android.view.ViewTreeObserver;

final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final PullToRefreshBase pullToRefresh;
	
	OneShotLayoutListener(PullToRefreshBase pullToRefresh) {
	    this.pullToRefresh = pullToRefresh;
    }
	
	@Override
    public final void onGlobalLayout() {
	    pullToRefresh.onLayoutReady();
		// Removing itself here means onLayoutReady runs for the first layout pass only, not for
		// every later one.
		pullToRefresh.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
