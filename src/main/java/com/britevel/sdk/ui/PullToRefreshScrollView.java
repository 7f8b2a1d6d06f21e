/*
 * Pull-to-refresh around an HrtScrollView. The base class asks canPullDown and canPullUp before a
 * drag may pull, and the header scroll listener is fed from the base's offset listener.
 */
package com.britevel.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.britevel.sdk.ui2.OnOffsetChangeListener;

/**
 * Pull-to-refresh around an HrtScrollView, for the older screens. The header scroll listener is
 * told the view's offset, negative while the header shows.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<HrtScrollView> {

    public interface OnHeaderScrollListener {
        void onHeaderScroll(float value);
    }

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

    /**
     * This sets the base's single offset listener, so it replaces any listener set through
     * setOnOffsetChangeListener.
     */
    public void setOnHeaderScrollListener(final OnHeaderScrollListener listener) {
        setOnOffsetChangeListener(new OnOffsetChangeListener() {
            @Override
            public void onOffsetChanged(float offset) {
                listener.onHeaderScroll(offset);
            }
        });
    }

    @Override
    public boolean canPullDown() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        View content = refreshableView.getChildAt(0);
        // A pull up is allowed once the view is scrolled to the end: content 1500 tall in a 600
        // view allows it from scrollY 900. Content shorter than the view, or no content at all,
        // always allows it.
        return content == null || refreshableView.getScrollY() >= content.getHeight() - refreshableView.getHeight();
    }
}
