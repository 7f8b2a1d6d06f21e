/*
 * Connects the pull-to-refresh list to MonthOrderListFragment. Pulling down calls refresh, and
 * pulling up requests the next page by setting paging fields directly on the fragment.
 */
package com.britevel.hrt.e.orders;

import android.widget.ListView;

import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;

final class OrderListRefreshListener2 implements OnRefreshListener<ListView> {

    final MonthOrderListFragment owner;

    OrderListRefreshListener2(MonthOrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> view) {
        owner.refresh();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> view) {
        // hasMore stays false until the load-more reply arrives, so another pull-up only closes
        // the indicator.
        if (owner.hasMore) {//加载更多的情况
            owner.hasMore = false;
            owner.loadingMore = true;
            owner.firstPage = false;
            owner.page++;
            owner.requestOrders(false);
        } else {
            owner.refreshList.onPullUpRefreshComplete();
        }
    }
}
