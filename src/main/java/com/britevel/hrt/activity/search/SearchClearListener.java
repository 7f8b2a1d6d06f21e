/*
 * Confirmation callback for clearing search history: submit empties SearchActivity's history list,
 * refreshes its adapter and hides the history section, while cancel does nothing.
 */
package com.britevel.hrt.activity.search;

import android.view.View;

import com.britevel.hrt.R;
import com.britevel.sdk.ui2.CancelableCallback;

/**
 * 清除历史记录回调监听
 */
final class SearchClearListener implements CancelableCallback {
    final SearchActivity activity;

    SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void submit() {
        activity.history.clear();
        // The adapter is notified after the list is emptied, so it redraws from the cleared data.
        activity.historyAdapter.notifyDataSetChanged();
        View hisLayout = activity.findViewById(R.id.search_history);
        hisLayout.setVisibility(View.GONE);
        hisLayout.postInvalidate();
    }
}
