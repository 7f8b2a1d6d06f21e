/*
 * Pull gestures of BaseOrderListFragment's list: pull-down refreshes from page 1, and pull-up
 * loads the next page only while owner.hasMore is true.
 */
package com.britevel.hrt.e.orders;

import android.widget.ListView;

import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;

final class OrderListRefreshListener implements OnRefreshListener<ListView> {
    final BaseOrderListFragment owner;

    OrderListRefreshListener(BaseOrderListFragment baseOrderListFragment) {
        this.owner = baseOrderListFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.owner.refresh();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // hasMore is cleared before loading, so another pull-up only closes its indicator until
        // update sets hasMore back.
        if (this.owner.hasMore) {
            this.owner.hasMore = false;
            this.owner.loadMore();
            return;
        }
        this.owner.refreshList.onPullUpRefreshComplete();
    }
}
