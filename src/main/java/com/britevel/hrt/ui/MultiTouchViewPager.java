/*
 * Lets a child block this pager from intercepting touches, but lifts that block for one event at a
 * time whenever two or more pointers are down. The override of requestDisallowInterceptTouchEvent
 * records the latest request. dispatchTouchEvent reads that record to decide whether to lift the
 * block and then restore it.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MultiTouchViewPager extends ViewPager {

    /**
     * Mirrors the latest disallow-intercept request. It stays false until a request arrives.
     */
    private boolean mIsDisallowIntercept = false;

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull  MotionEvent ev) {
        boolean dispatchTouchEvent;
        // Single-pointer events, and events with no block in place, pass straight through.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept){
            requestDisallowInterceptTouchEvent(false);
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
            // Restores the child's block after the event, so single-pointer events that follow
            // still reach the child.
            requestDisallowInterceptTouchEvent(true);
        } else {
            dispatchTouchEvent = super.dispatchTouchEvent(ev);
        }
        return dispatchTouchEvent;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

}
