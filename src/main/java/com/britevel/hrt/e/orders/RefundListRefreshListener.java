/*
 * Pull gestures of RefundListFragment's list: pull-down refreshes, and pull-up loads the next page
 * only while owner.hasMore is true, clearing it first.
 */
package com.britevel.hrt.e.orders;

import android.widget.ListView;

import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;

final class RefundListRefreshListener implements OnRefreshListener<ListView> {
    final RefundListFragment owner;

    RefundListRefreshListener(RefundListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.owner.refresh();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.owner.hasMore) {
            this.owner.hasMore = false;
            this.owner.loadMore();
            return;
        }
        // With the gate closed the gesture just ends without a request.
        this.owner.refreshList.onPullUpRefreshComplete();
    }
}
