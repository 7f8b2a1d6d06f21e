package com.britevel.sdk.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollView that reports its scroll offset to listeners and leaves mostly horizontal drags to
 * its children, such as a banner inside it.
 */
public class HrtScrollView extends ScrollView {
    private final GestureDetector gestureDetector;
    private OnItemChangedListener itemChangedListener;
    private final List<OnItemChangedListener> offsetListeners = new ArrayList<>();
    private final List<OnPositionListener> positionListeners = new ArrayList<>();
    private final List<OnIndexChangeListener> indexListeners = new ArrayList<>();

    public HrtScrollView(Context context) {
        this(context, null);
    }

    public HrtScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new VerticalScrollDetector(this));
        setFadingEdgeLength(0);
    }

    /**
     * The one listener told the new scrollY on every scroll.
     */
    public void setOnItemChangedListener(OnItemChangedListener listener) {
        itemChangedListener = listener;
    }

    public void addScrollListener(OnItemChangedListener listener) {
        offsetListeners.add(listener);
    }

    public void addScrollListener(OnPositionListener listener) {
        positionListeners.add(listener);
    }

    public void addScrollListener(OnIndexChangeListener listener) {
        indexListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees every event; a move is taken only when it is more vertical.
        boolean vertical = gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && (vertical || ev.getAction() != MotionEvent.ACTION_MOVE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemChangedListener != null) {
            itemChangedListener.onItemChanged(t);
        }
        for (OnItemChangedListener listener : offsetListeners) {
            listener.onItemChanged(t);
        }
        for (OnPositionListener listener : positionListeners) {
            listener.onPositionChanged(t);
        }
        for (OnIndexChangeListener listener : indexListeners) {
            listener.onIndexChanged(t);
        }
    }
}
