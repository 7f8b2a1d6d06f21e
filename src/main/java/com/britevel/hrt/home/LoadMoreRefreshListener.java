/*
 * Pull-to-refresh handler for HomeFragment. A refresh reloads home data and updates the refresh
 * timestamp. Load-more pages through hot-goods search results held in searchHotGoodsInfo.
 * Load-more stops early when the fragment has flagged no more data, when no search is active, or
 * once the page cap is reached.
 */
package com.britevel.hrt.home;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.sdk.ui2.PullLayoutListener;
import com.britevel.sdk.ui2.PullToRefreshLayout;
import com.britevel.sdk.util.ToastUtils;

final class LoadMoreRefreshListener implements PullLayoutListener {
    final HomeFragment fragment;

    LoadMoreRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Each branch that sends no request finishes the load-more gesture itself; otherwise the
        // spinner would stay open.
        if(this.fragment.hasNoMoreData) {
            ToastUtils.showToastTextIfContext(this.fragment.context, "没有更多数据");
            this.fragment.refreshLayout.finishLoadMore();
        } else if(this.fragment.searchHotGoodsInfo != null) {
            // Page cap: at currentPage 24 the next pull requests page 25. At 25 the check is true,
            // so 25 is the last page fetched.
            if(this.fragment.searchHotGoodsInfo.currentPage > 24) {
                ToastUtils.showToastTextIfContext(this.fragment.context, "没有更多数据");
                this.fragment.refreshLayout.finishLoadMore();
            } else {
                // The page is advanced before the request so searchHotGoods reads the next page
                // number. The fragment is passed as the response receiver.
                this.fragment.searchHotGoodsInfo.currentPage++;
                ApiRequests.searchHotGoods(this.fragment.getActivity(), this.fragment.searchHotGoodsInfo, this.fragment);
            }
        } else {
            this.fragment.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public final void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.fragment.requestHomeData();
        this.fragment.refreshTimestamp();
    }
}
