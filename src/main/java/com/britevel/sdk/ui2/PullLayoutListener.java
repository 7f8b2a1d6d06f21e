/*
 * Callbacks that a PullToRefreshLayout calls when the user triggers refresh or load-more.
 */
package com.britevel.sdk.ui2;

public interface PullLayoutListener {

    void onRefresh( PullToRefreshLayout layout);

    void onLoadMore( PullToRefreshLayout layout);
}
