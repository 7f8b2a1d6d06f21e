package com.britevel.sdk.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header or footer of a pull-to-refresh view: a spinner, a hint that follows the RefreshState
 * and, for the header, the last update time. Its content is a fixed 60dp tall.
 */
public class LoadingLayout extends FrameLayout {
    private final boolean footer;
    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final TextView timeView;
    private int state = RefreshState.NONE;

    public LoadingLayout(Context context, boolean footer) {
        super(context);
        this.footer = footer;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(height / 2, height / 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        timeView = new TextView(context);
        timeView.setVisibility(View.GONE);
        texts.addView(hintView);
        texts.addView(timeView);
        content.addView(texts);
        // The footer sits at the top of its slot and the header at the bottom, next to the content.
        addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height,
                footer ? Gravity.TOP : Gravity.BOTTOM));
        setState(RefreshState.RESET);
    }

    /**
     * Height that has to be pulled before a release refreshes.
     */
    public int getContentSize() {
        return content.getLayoutParams().height;
    }

    public int getState() {
        return state;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        timeView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        timeView.setText(label);
    }

    public void setState(int state) {
        this.state = state;
        progressBar.setVisibility(state == RefreshState.REFRESHING ? View.VISIBLE : View.GONE);
        switch (state) {
            case RefreshState.RELEASE_TO_REFRESH:
                hintView.setText(footer ? "松开加载更多" : "松开立即刷新");
                break;
            case RefreshState.REFRESHING:
                hintView.setText(footer ? "正在加载..." : "正在刷新...");
                break;
            case RefreshState.NO_MORE_DATA:
                hintView.setText("没有更多数据");
                break;
            default:
                hintView.setText(footer ? "上拉加载更多" : "下拉可以刷新");
                break;
        }
    }
}
