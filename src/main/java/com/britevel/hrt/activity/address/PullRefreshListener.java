/*
 * Connects the list's pull gestures to AddressListActivity. Pulling down requests the address list
 * again, and because pull-up loading is disabled there, the pull-up callback does nothing.
 */
package com.britevel.hrt.activity.address;

import android.widget.ListView;

import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;

final class PullRefreshListener implements OnRefreshListener<ListView> {
    final AddressListActivity activity;

    PullRefreshListener(AddressListActivity addresslistactivity) {
        activity = addresslistactivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadAddresses();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
    }
}
