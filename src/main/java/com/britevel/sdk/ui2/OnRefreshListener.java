/*
 * Callbacks that a PullToRefreshBase calls for pull-down and pull-up refresh gestures.
 */
package com.britevel.sdk.ui2;

import android.view.View;

public interface OnRefreshListener<V extends View> {
    void onPullDownToRefresh( PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh( PullToRefreshBase<V> refreshView);
}
