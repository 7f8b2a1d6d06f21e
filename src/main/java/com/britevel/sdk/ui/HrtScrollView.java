package com.britevel.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.britevel.sdk.ui2.OnItemChangedListener;

/**
 * The scroll view of sdk.ui2 with the older screens' scroll listener.
 */
public class HrtScrollView extends com.britevel.sdk.ui2.HrtScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public HrtScrollView(Context context) {
        super(context);
    }

    public HrtScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a listener told the new scrollY on every scroll.
     */
    public void OnScrollListener(final OnScrollListener listener) {
        addScrollListener(new OnItemChangedListener() {
            @Override
            public void onItemChanged(int position) {
                listener.onScroll(position);
            }
        });
    }
}
