/*
 * Posted task that animates a PullToRefreshBase back to minus its header size over 150 ms by
 * calling smoothScrollTo.
 */
package com.britevel.sdk.ui2;

final class ScrollBackRunnable implements Runnable {
    final PullToRefreshBase refreshView;
    final  boolean animated;

    ScrollBackRunnable( PullToRefreshBase refreshView) {
        this.refreshView = refreshView;
        this.animated = true;
    }

    @Override
    public final void run() {
        int target = -this.refreshView.headerSize;
        // animated is set true in the constructor, so the duration is 150 ms.
        int duration = this.animated?150:0;
        this.refreshView.prepareScroll();
        PullToRefreshBase.smoothScrollTo(this.refreshView, target, duration);
    }
}
