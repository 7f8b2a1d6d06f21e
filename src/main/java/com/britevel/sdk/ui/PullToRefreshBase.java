package com.britevel.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The older screens' pull-to-refresh base: the one in sdk.ui2 with the listener nested here and
 * the refreshable view read through getRefreshableView().
 */
public abstract class PullToRefreshBase<T extends View> extends com.britevel.sdk.ui2.PullToRefreshBase<T> {

    /**
     * Separate callbacks for a pull from the top and a pull from the bottom.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(final OnRefreshListener<T> listener) {
        super.setOnRefreshListener(new com.britevel.sdk.ui2.OnRefreshListener<T>() {
            @Override
            public void onPullDownToRefresh(com.britevel.sdk.ui2.PullToRefreshBase<T> refreshView) {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }

            @Override
            public void onPullUpToRefresh(com.britevel.sdk.ui2.PullToRefreshBase<T> refreshView) {
                listener.onPullUpToRefresh(PullToRefreshBase.this);
            }
        });
    }

    /**
     * Starts a refresh after the delay as if the user had pulled. The header always slides in, so
     * smoothScroll makes no difference.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        doPullRefreshing(delayMillis);
    }
}
