/*
 * Pull-to-refresh around a plain ListView. The base class builds the list through
 * createRefreshableView and asks canPullDown and canPullUp, which the ui2 list helpers answer
 * here, before a drag may pull.
 */
package com.britevel.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView, for the older screens.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are not handed to the list, so it is built with its defaults.
        return new ListView(context);
    }

    @Override
    public boolean canPullDown() {
        return com.britevel.sdk.ui2.PullToRefreshListView.isListAtTop(refreshableView);
    }

    @Override
    public boolean canPullUp() {
        return com.britevel.sdk.ui2.PullToRefreshListView.isListAtBottom(refreshableView);
    }
}
