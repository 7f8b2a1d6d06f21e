/*
 * Connects pull gestures on the shop page to the activity. Pulling down reloads only the shop
 * details, not the goods, and only when a shop code is known. Pulling up loads the next goods page
 * with a loading dialog.
 */
package com.britevel.hrt.activity.shop;

import android.text.TextUtils;

import com.britevel.sdk.ui2.HrtScrollView;
import com.britevel.sdk.ui2.OnRefreshListener;
import com.britevel.sdk.ui2.PullToRefreshBase;

final class ShopScrollRefreshListener implements OnRefreshListener<HrtScrollView> {
    ShopScrollRefreshListener(final ShopMainActivity activityIn) {
        activity = activityIn;
    }

    final ShopMainActivity activity;

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
        if (!TextUtils.isEmpty(activity.shopCode)) {
            activity.loadShopDetail();
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<HrtScrollView> refreshView) {
        activity.loadMore(true);
    }
}
