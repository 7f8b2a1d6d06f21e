/*
 * Turns the card list's pull gestures into reloads on CardPackageActivity. Pull-down sets
 * refreshing and resets pageNum to 1, so the next result replaces the cards. Pull-up clears
 * refreshing, so the next result is appended to the cards already shown.
 */
package com.britevel.hrt.activity.cardpackage;

import android.widget.ListView;

import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;

/**
 * 下拉刷新与加载更多
 */
final class PullRefreshListener implements OnRefreshListener<ListView> {
    final CardPackageActivity activity;

    PullRefreshListener(CardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshing = true;
        activity.pageNum = 1;
        activity.loadCardData();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.refreshing = false;
        activity.loadCardData();
    }
}
