/*
 * Drives the pull gestures of HomeFragment2's scroll view. Pull-down calls prepareRefresh and
 * updateRefreshTime, then closes both indicators at once and re-enables more data, without waiting
 * for a response. Pull-up requests the next searchGoodsInfo page through searchHotGoods with owner
 * as callback, unless noMoreData is set, searchGoodsInfo is null or the page limit is hit, where
 * it toasts a no-more text and turns more-data off.
 */
package com.britevel.hrt.home;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.sdk.ui2.HrtScrollView;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.util.ToastUtils;

final class PullRefreshHandler implements OnRefreshListener<HrtScrollView> {
    final HomeFragment2 owner;

    PullRefreshHandler(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<HrtScrollView> base) {
        HomeFragment2.prepareRefresh(this.owner);
        this.owner.updateRefreshTime();
        this.owner.refreshLayout.onPullDownRefreshComplete();
        this.owner.refreshLayout.onPullUpRefreshComplete();
        this.owner.refreshLayout.setHasMoreData(true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<HrtScrollView> base) {
        if (this.owner.noMoreData || this.owner.searchGoodsInfo == null) {
            ToastUtils.showToastTextIfContext(this.owner.context, "没有更多数据");
            this.owner.refreshLayout.onPullUpRefreshComplete();
            this.owner.refreshLayout.setHasMoreData(false);
            return;
        }

        if (this.owner.searchGoodsInfo != null) {
            // The limit is checked before the increment: at currentPage 24, page 25 is requested,
            // and the next pull-up sees 25 > 24 and stops.
            if (this.owner.searchGoodsInfo.currentPage > 24) {
                ToastUtils.showToastTextIfContext(this.owner.context, "没有更多数据");
                this.owner.refreshLayout.onPullUpRefreshComplete();
                this.owner.refreshLayout.setHasMoreData(false);
                return;
            }
            this.owner.searchGoodsInfo.currentPage++;
            ApiRequests.searchHotGoods(this.owner.getActivity(), this.owner.searchGoodsInfo, this.owner);
        }
    }
}
