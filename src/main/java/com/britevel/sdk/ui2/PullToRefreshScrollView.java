/*
 * Wraps an HrtScrollView and lets the pull start from its scroll position.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh around an HrtScrollView: pulls down at the top and up at the bottom.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<HrtScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HrtScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new HrtScrollView(context);
    }

    @Override
    public boolean canPullDown() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        View content = refreshableView.getChildAt(0);
        // Example: child 1500 px tall, view 1000 px, so the view is at its bottom from scrollY
        // 500; with no child it always counts as at its bottom.
        return content == null || refreshableView.getScrollY() >= content.getHeight() - refreshableView.getHeight();
    }
}
