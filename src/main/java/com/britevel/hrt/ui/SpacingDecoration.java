/*
 * Adds spacing around RecyclerView items and picks the rule from the layout manager. Grid and
 * staggered-grid layouts share getGridItemOffsets, which spreads the horizontal spacing across
 * columns so every column keeps the same width. Linear lists get fixed left and right spacing plus
 * vertical gaps. includeEdge controls whether spacing also goes on the outer edges.
 */
package com.britevel.hrt.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 添加recyclerview item的间距
 */ 

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    private boolean mIncludeEdge = false;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge){
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }


    private void getGridItemOffsets(Rect outRect, int position, int column, int groudCount) {
        if (mIncludeEdge) {// item of after decorator width
            // Example with spacing 30 and 3 columns: the columns get left/right values of 30/10,
            // 20/20 and 10/30. Each column totals 40, and each inner gap is 30.
            outRect.left = mHorizontalSpacing * (groudCount - column) / groudCount;
            outRect.right = mHorizontalSpacing * (column + 1) / groudCount;

            // Only positions below the column count get top spacing. Every item gets bottom
            // spacing, so rows are one gap apart.
            if (position < groudCount) { // top edge
                outRect.top = mVerticalSpacing;
            }
            outRect.bottom = mVerticalSpacing; // item bottom
        } else {// item of after decorator width
            // Example with spacing 30 and 3 columns: 0/20, 10/10 and 20/0, giving 30 between
            // columns and nothing on the outer sides.
            outRect.left = mHorizontalSpacing * column / groudCount;
            outRect.right = mHorizontalSpacing * (groudCount - 1 - column) / groudCount;
            // Top spacing starts from the second block of positions, so rows are separated but the
            // top edge stays bare.
            if (position >= groudCount) {
                outRect.top = mVerticalSpacing; // item top
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int column;
        // GridLayoutManager extends LinearLayoutManager, so this check must come before the linear
        // one.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {

            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Deriving the column from position matches the layout only when every item spans a
            // single column.
            column = position % spanCount;
            getGridItemOffsets(outRect, position, column, spanCount);

        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {

            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // Staggered items take their column from the span index the layout assigned, not from
            // their position.
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            getGridItemOffsets(outRect, position, column, spanCount);

        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {// item width

            // Every linear item gets the full spacing on both sides.
            outRect.left = mHorizontalSpacing;
            outRect.right = mHorizontalSpacing;

            if (mIncludeEdge) {
                // The first item gets top spacing, and every item gets bottom spacing.
                if (position == 0) { // top edge
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing; // item bottom
            } else {
                // Without edges, a gap sits above every item except the first.
                if (position > 0) { // item top
                    outRect.top = mVerticalSpacing;
                }
            }
        }
    }
}
