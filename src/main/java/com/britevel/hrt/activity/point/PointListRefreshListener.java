/*
 * A pull-down restarts paging at page 1 and marks the activity as reloading, so the first reply
 * replaces the list. A pull-up asks for the next pageNo and clears reloading, so its rows are
 * appended.
 */
package com.britevel.hrt.activity.point;

import android.widget.ListView;

import com.britevel.sdk.ui2.PullToRefreshBase;
import com.britevel.sdk.ui2.OnRefreshListener;

final class PointListRefreshListener implements OnRefreshListener<ListView> {
    final PointListActivity activity;

    PointListRefreshListener(PointListActivity activity) {
        this.activity = activity;
    }

    public final void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.reloading = true;
        PointListActivity.resetPageNo(this.activity);
        this.activity.loadPoints();
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        this.activity.loadPoints();
        this.activity.reloading = false;
    }
}
