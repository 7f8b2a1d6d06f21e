/*
 * Draws its rows from an offscreen LinearLayout built around the current item and shifted by
 * scrollingOffset. Turning only changes that offset until a whole row has passed; then currentItem
 * moves and the layout is rebuilt. Touches go to a GestureDetector: scrolls call doScroll
 * directly, flings start the Scroller, and animationStep feeds the Scroller's movement to doScroll
 * every 16 ms. When a fling ends, justify starts a short scroll to the nearest row, and when that
 * ends finishScrolling tells the listeners. itemHeight comes from the first built row, so nothing
 * can move until a measure or draw has built the rows.
 */
package com.britevel.hrt.ui.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.britevel.hrt.ui.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter around the current item, which
 * sits between two lines in the middle. Dragging or flinging turns the wheel; on release it
 * settles on the nearest row, which becomes the current item, and the scrolling listeners are told
 * when turning starts and when it has settled. A cyclic wheel runs on past its last row to the
 * first one.
 */
public class WheelView extends View {
    private static final int SCROLL_DURATION = 400;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * The first row's height, used for every row; it stays 0 until buildItems has run, and while
     * it is 0 doScroll does nothing.
     */
    private int itemHeight;
    /** How far, in pixels, the rows are moved from where the current item sits centred. */
    private int scrollingOffset;
    /**
     * Set from the first scroll or fling until finishScrolling, so listeners hear one start and
     * one finish per gesture.
     */
    private boolean scrollingPerformed;
    /**
     * Set while the settling scroll from justify runs, so animationStep ends with finishScrolling
     * instead of calling justify again.
     */
    private boolean justifying;
    /**
     * Scroller position at the previous animation step; reset to 0 whenever a fling or settle
     * starts from 0.
     */
    private int lastScrollY;
    private LinearLayout itemsLayout;
    /**
     * Index of the top built row, negative near the start; onDraw uses it to find the current row
     * inside itemsLayout.
     */
    private int firstItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final Paint linePaint = new Paint();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Dropping the cached rows makes onDraw rebuild them from the adapter.
            itemsLayout = null;
            invalidate();
        }

        @Override
        public void onInvalidated() {
            itemsLayout = null;
            invalidate();
        }
    };

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // The delta is previous minus current, the opposite sign to the Scroller's movement. A
            // fling starts with -velocityY, so a finger moving down (positive velocity) gives a
            // falling currY and positive deltas, which move the rows down.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Steps about every 16 ms while the Scroller runs. When it stops, a fling is followed
            // by justify, and a finished settle by finishScrolling.
            if (more && !scroller.isFinished()) {
                postDelayed(this, 16);
            } else if (justifying) {
                finishScrolling();
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture, so the detector goes on to report scrolls and
                // flings.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the old finger position minus the new one, so negating it moves the
                // rows with the finger.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // A fling cancels any settle in progress, so animationStep calls justify again
                // once the fling ends.
                justifying = false;
                lastScrollY = 0;
                // The bounds are practically unlimited; on a non-cyclic wheel the ends are
                // enforced in doScroll.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                removeCallbacks(animationStep);
                postDelayed(animationStep, 16);
                return true;
            }
        });
        // With long press on, holding still before dragging would stop the detector from reporting
        // scrolls.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The view is remeasured, since the new adapter's rows can have another height.
        itemsLayout = null;
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Rows are rebuilt because the rows past each end are empty or wrapped depending on this
        // flag.
        itemsLayout = null;
        invalidate();
    }

    public void setVisibleItems(int count) {
        // This changes both the wanted height (itemHeight times count) and how many rows
        // buildItems makes.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Shows the given item in the middle at once. An index outside the items wraps round on a
     * cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Negative indices wrap too: with 12 items, -1 becomes 11 and 14 becomes 2.
            index = ((index % count) + count) % count;
        }
        // Stops any running fling or settle, so it cannot move the wheel off the new item.
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        scrollingOffset = 0;
        currentItem = index;
        itemsLayout = null;
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the rows by delta pixels, down when positive, changing the current item each time a
     * whole row has gone past.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole rows are moved and the rest stays
        // as offset. E.g. itemHeight 60, offset 10, delta 130: the offset becomes 140, rows is 2,
        // currentItem 5 becomes 3 and 20 px remain.
        int rows = scrollingOffset / itemHeight;
        int pos = currentItem - rows;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            rows = currentItem;
            pos = 0;
        } else if (pos >= count) {
            rows = currentItem - count + 1;
            pos = count - 1;
        }
        if (pos != currentItem) {
            currentItem = pos;
            itemsLayout = null;
        }
        // Subtracting the rows that moved keeps the drawn rows where they were on screen even
        // though currentItem changed.
        scrollingOffset -= rows * itemHeight;
        invalidate();
    }

    /**
     * Settles on the nearest row after a drag or fling.
     */
    private void justify() {
        int offset = scrollingOffset;
        // By default the wheel scrolls back by the whole offset to the current row; past half a
        // row it scrolls on to the neighbour instead. E.g. itemHeight 60, offset 40: wanted is 20,
        // doScroll reaches 60, and currentItem drops by one with offset 0.
        int wanted = -offset;
        // A non-cyclic end has no neighbour in the direction of the offset, so the wheel always
        // returns to the end row.
        boolean atEnd = !cyclic && ((offset > 0 && currentItem == 0) || (offset < 0 && currentItem == itemsCount() - 1));
        if (!atEnd && Math.abs(offset) > itemHeight / 2) {
            wanted = offset > 0 ? itemHeight - offset : -itemHeight - offset;
        }
        if (wanted == 0) {
            finishScrolling();
            return;
        }
        justifying = true;
        lastScrollY = 0;
        // The Scroller runs to -wanted so that animationStep's reversed deltas add up to +wanted.
        scroller.startScroll(0, 0, 0, -wanted, SCROLL_DURATION);
        removeCallbacks(animationStep);
        postDelayed(animationStep, 16);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled or empty, so the touch is consumed and not passed on.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling or settle where it is, and the finger carries on from
            // that offset.
            scroller.forceFinished(true);
            removeCallbacks(animationStep);
            if (getParent() != null) {
                // Stops parents such as scroll containers from taking the vertical drag away from
                // the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // If this event started a fling, the Scroller is still running and justify waits for
        // animationStep; otherwise a release or cancel settles at once.
        boolean flung = gestureDetector.onTouchEvent(event) && !scroller.isFinished();
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            justify();
        }
        return true;
    }

    /** Lays out the rows around the current item, one more than shown on each side. */
    private void buildItems(int width) {
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // One extra row above and below the visible ones fills the gap while scrolling; e.g. 5
        // visible rows give half 3 and 7 rows, from currentItem-3 to currentItem+3.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        int count = itemsCount();
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = null;
            int index = i;
            // Indices wrap on a cyclic wheel; otherwise those before 0 or past the end become
            // empty rows, which lets the first and last items sit in the middle.
            if (cyclic && count > 0) {
                index = ((i % count) + count) % count;
            }
            if (index >= 0 && index < count) {
                view = viewAdapter.getItem(index, null, itemsLayout);
            }
            if (view == null) {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Exact width and unbounded height, so each row takes its natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            // Only the first row is measured for height; every row is placed as if it had this
            // height.
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (viewAdapter != null) {
            buildItems(width);
        }
        // Asks for visibleItems rows of height; EXACTLY replaces this and AT_MOST caps it.
        int height = itemHeight * visibleItems;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // Rebuilds when the cache was dropped or the width has changed since the rows were built.
        if (itemsLayout == null || itemsLayout.getMeasuredWidth() != getWidth()) {
            buildItems(getWidth());
        }
        canvas.save();
        // Puts the current row's centre at the view's centre: with itemHeight 60, a view 300 tall
        // and the current row at layout index 3, top is 180 + (60 - 300) / 2 = 60, so the row's
        // top lands at 120 and its centre at 150.
        int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
        // A positive scrollingOffset then shifts the rows down, matching doScroll.
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        float center = getHeight() / 2f;
        // The two lines are itemHeight apart around the centre and frame the middle row's slot.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }
}
