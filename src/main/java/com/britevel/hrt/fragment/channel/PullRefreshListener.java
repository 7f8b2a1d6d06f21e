/*
 * Pull-to-refresh handler for ChannelFragment: pulling down reloads the channel, and pulling up
 * fetches the next page of the current category search. It reads and writes the fragment's
 * package-private searchInfo, noMoreData and refreshLayout fields.
 */
package com.britevel.hrt.fragment.channel;

import com.britevel.hrt.api.ApiRequests;
import com.britevel.sdk.ui2.HrtScrollView;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.util.ToastUtils;

final class PullRefreshListener implements OnRefreshListener<HrtScrollView> {

    final ChannelFragment fragment;

    PullRefreshListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
        // The indicators close right away instead of when the response arrives; passing false
        // requests the channel without the loading message.
        fragment.requestChannel(false);
        fragment.updateRefreshTime();
        //刷新结束
        fragment.refreshLayout.onPullDownRefreshComplete();
        fragment.refreshLayout.onPullUpRefreshComplete();
        fragment.refreshLayout.setPullLoadEnabled(true);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
        if (fragment.noMoreData || null == fragment.searchInfo) {
            ToastUtils.showToastTextIfContext(fragment.context, "没有更多数据");
            //刷新结束
            fragment.refreshLayout.onPullUpRefreshComplete();
            fragment.refreshLayout.setPullLoadEnabled(false);
        } else {
            if (null != fragment.searchInfo) {
                // Caps paging: a currentPage of 24 is raised to 25 and requested, and the next
                // pull sees 25 and stops with the no-more-data toast.
                if (fragment.searchInfo.currentPage > 24) {
                    ToastUtils.showToastTextIfContext(fragment.context, "没有更多数据");

                    //刷新结束
                    fragment.refreshLayout.onPullUpRefreshComplete();
                    fragment.refreshLayout.setPullLoadEnabled(false);
                    return;
                }
                fragment.searchInfo.currentPage += 1;
                ApiRequests.searchHotGoods(fragment.getActivity(), fragment.searchInfo, fragment);
            }
        }
    }
}
