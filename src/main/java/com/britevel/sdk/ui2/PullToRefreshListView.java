package com.britevel.sdk.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. With scroll loading on, a footer row is added to the list
 * and reaching the end of the list loads more, without a pull.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    private LoadingLayout listFooter;
    /** Made on first use: the list reports a scroll while this view is still being built. */
    private AbsListView.OnScrollListener imageScrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        super.setScrollLoadEnabled(enabled);
        if (enabled && listFooter == null) {
            listFooter = new LoadingLayout(getContext(), true);
            refreshableView.addFooterView(listFooter, null, false);
        }
        if (listFooter != null) {
            listFooter.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The list's own footer when scroll loading is on, else the pull footer.
     */
    @Override
    public LoadingLayout getFooterLoadingLayout() {
        return isScrollLoadEnabled() ? listFooter : super.getFooterLoadingLayout();
    }

    @Override
    public boolean canPullDown() {
        return isListAtTop(refreshableView);
    }

    @Override
    public boolean canPullUp() {
        return isListAtBottom(refreshableView);
    }

    /** True when the list is empty or its first row is fully in sight. */
    public static boolean isListAtTop(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    /** True when the list is empty or its last row is fully in sight. */
    public static boolean isListAtBottom(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        View lastChild = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() >= adapter.getCount() - 1
                && lastChild.getBottom() <= listView.getHeight();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isScrollLoadEnabled() && scrollState == SCROLL_STATE_IDLE
                && listFooter.getState() != RefreshState.NO_MORE_DATA
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            startLoading();
        }
        imageScrollListener().onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        imageScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    private AbsListView.OnScrollListener imageScrollListener() {
        if (imageScrollListener == null) {
            imageScrollListener = new ImagePipelineScrollListener(this);
        }
        return imageScrollListener;
    }
}
