/*
 * Builds one equally weighted TextView per pager page inside a horizontal LinearLayout and draws a
 * line under the tab at currentPosition, shifted toward the next tab by currentPositionOffset.
 * setViewPager installs a listener from createPageListener on the pager and then builds the tabs;
 * subclasses can replace that listener. selectedPosition colours the tab text while
 * currentPosition places the line, and scrollToChild moves the strip so a given tab stays in
 * sight. Only currentPosition is kept in the saved state.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page of a ViewPager, with a line under the current tab that follows the
 * swipe. Clicking a tab shows its page; the strip scrolls to keep the current tab in sight.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFE5004F;
    private static final int NORMAL_COLOR = 0xFF333333;

    /**
     * Holds the tabs in pager order: child i is the tab of page i.
     */
    final LinearLayout tabsContainer;
    ViewPager pager;
    /**
     * The caller's listener. setViewPager takes the pager's single OnPageChangeListener slot, so
     * callers register here instead.
     */
    ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Tab the indicator line starts from; it is also the only value saved across re-creation.
     */
    int currentPosition;
    /**
     * Fraction of the way the line has moved toward the tab after currentPosition; at 0 it sits
     * under currentPosition alone.
     */
    float currentPositionOffset;
    /**
     * Tab whose text is drawn in the selected colour.
     */
    int selectedPosition;
    /**
     * Last scroll target, kept so scrollToChild can skip a repeated scrollTo.
     */
    private int lastScrollX;
    /**
     * 52dp left to the left of a scrolled-to tab, so part of the previous tab stays visible.
     */
    private final int scrollOffset;
    private final int indicatorHeight;
    private final Paint indicatorPaint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the weighted tabs share the strip's width when they fit. Drawing must
        // be switched on, or a ViewGroup never calls onDraw.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any listener the pager already had.
        pager.setOnPageChangeListener(createPageListener());
        notifyDataSetChanged();
    }

    /**
     * Package-private hook that PagerSlidingTabStripTips overrides to supply its own listener.
     */
    ViewPager.OnPageChangeListener createPageListener() {
        return new TabPageChangeListener(this, (byte) 0);
    }

    /**
     * Told of every page change after the strip has followed it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Needs a pager, which setViewPager sets before calling this. Rebuilds every tab from the
     * adapter's titles, with no adapter meaning no tabs, then puts both positions on the pager's
     * current page.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
    }

    void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == selectedPosition ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    /**
     * Scrolls so the tab at position, plus offset pixels, sits near the left edge. scrollOffset is
     * taken off except for the first tab at rest: with a scrollOffset of 156px, a tab whose left
     * is 600 scrolls to 444, while tab 0 at offset 0 scrolls to 0. When there are tabs, position
     * must be a valid child index.
     */
    static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        if (strip.tabsContainer.getChildCount() == 0) {
            return;
        }
        int newScrollX = strip.tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= strip.scrollOffset;
        }
        if (newScrollX != strip.lastScrollX) {
            strip.lastScrollX = newScrollX;
            strip.scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // The line slides from the current tab towards the next one as the pager is swiped.
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend between the two tabs: a current tab from 200 to 400 and a next tab from
            // 400 to 600 at offset 0.25 give a line from 250 to 450.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // createSavedState lets a subclass save its own SavedState class, and that class decides
        // which CREATOR is used on restore.
        SavedState state = createSavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        return state;
    }

    SavedState createSavedState(Parcelable superState) {
        return new SavedState(superState);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState made by onSaveInstanceState; selectedPosition is not part of that
        // state.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        requestLayout();
    }

    /**
     * Keeps the current tab across a re-creation.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new TabStripStateCreator();
        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads the super state and then currentPosition, the same order writeToParcel writes
         * them; the byte is not read.
         */
        SavedState(Parcel in, byte marker) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Must stay in the order the Parcel constructor reads.
            dest.writeInt(currentPosition);
        }
    }
}
