/*
 * Places children in rows. onMeasure and onLayout walk the visible children with the same cursor,
 * starting a new row when a child would cross the content width. Each row is as tall as its
 * largest child height plus that child's vertical gap, and GONE children take no space. onLayout
 * uses the sizes that onMeasure measured. The LayoutParams overrides make every child hold the
 * nested type, which both passes cast to.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next one does not fit. Each
 * child's LayoutParams give the gap to its right and below it.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width never wraps, so all children stay on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            // x > 0 gives a child wider than the row a row of its own, instead of leaving an empty
            // row before it.
            if (bounded && x > 0 && x + childWidth > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // The gap after a row's last child is not counted in the widest width.
            widest = Math.max(widest, x + childWidth);
            // Example: content width 100 and children 40 wide with gap 10: the first sits at 0 and
            // the second at 50; the third would end at 140, so it wraps to x 0 on the next row.
            x += childWidth + lp.horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);
        }
        // EXACTLY keeps the given width; AT_MOST and UNSPECIFIED take the widest row plus padding.
        int measuredWidth = bounded && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : widest + getPaddingLeft() + getPaddingRight();
        // The last row is added here, since the loop only adds a row's height when it wraps;
        // resolveSize then fits the total to the height spec.
        setMeasuredDimension(measuredWidth, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrapping rule as onMeasure, always applied, against the width given to this pass.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (x > 0 && x + childWidth > width) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            // Each child keeps its measured size; only its position is decided here.
            child.layout(left, top, left + childWidth, top + child.getMeasuredHeight());
            x += childWidth + lp.horizontalSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes the framework convert them through
        // generateLayoutParams(ViewGroup.LayoutParams), so the casts in both passes hold.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height are carried over; both gaps start at 0.
        return new LayoutParams(p.width, p.height);
    }

    /**
     * Size of a child plus the gaps after it.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Pixels left after this child on its row; 0 unless set.
         */
        int horizontalSpacing;
        /**
         * Added to this child's height when its row's height is worked out, so the tallest sum in
         * a row sets the gap below it.
         */
        int verticalSpacing;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setHorizontalSpacing(int spacing) {
            horizontalSpacing = spacing;
        }

        public void setVerticalSpacing(int spacing) {
            verticalSpacing = spacing;
        }
    }
}
