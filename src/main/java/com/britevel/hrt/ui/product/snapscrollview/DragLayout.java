package com.britevel.hrt.ui.product.snapscrollview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages one above the other, each as tall as this layout: dragging the first page up past
 * DISTANCE_THRESHOLD (or flinging it) brings up the second page, and the notifier is told each
 * time the second page has settled in sight; dragging the second page down brings back the first.
 * The pages' DragScrollView/DragListView keep the drag while they can still scroll.
 */
public class DragLayout extends ViewGroup {
    private static final int VEL_THRESHOLD = 1000;
    private static final int DISTANCE_THRESHOLD = 100;

    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    private final ViewDragHelper dragHelper;
    private ShowNextPageNotifier nextPageListener;
    private int pageHeight;
    private float downY;
    /** Set when a release sends the second page into sight, until it has settled there. */
    private boolean settledOnSecond;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 10f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return getChildCount() >= 2 && (child == getChildAt(0) || child == getChildAt(1));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // The first page moves between 0 and one page up, the second one page lower.
                int offset = child == getChildAt(0) ? 0 : pageHeight;
                return Math.max(-pageHeight + offset, Math.min(offset, top));
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return pageHeight;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                View other = changedView == getChildAt(0) ? getChildAt(1) : getChildAt(0);
                other.offsetTopAndBottom(dy);
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int firstTop = getChildAt(0).getTop();
                int target;
                if (releasedChild == getChildAt(0)) {
                    target = (yvel < -VEL_THRESHOLD || firstTop < -DISTANCE_THRESHOLD) ? -pageHeight : 0;
                } else {
                    target = (yvel > VEL_THRESHOLD || firstTop > -pageHeight + DISTANCE_THRESHOLD) ? 0 : -pageHeight;
                }
                int childTarget = releasedChild == getChildAt(0) ? target : target + pageHeight;
                if (dragHelper.smoothSlideViewTo(releasedChild, 0, childTarget)) {
                    ViewCompat.postInvalidateOnAnimation(DragLayout.this);
                }
                settledOnSecond = target == -pageHeight;
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_IDLE && settledOnSecond && getChildAt(0).getTop() == -pageHeight) {
                    settledOnSecond = false;
                    if (nextPageListener != null) {
                        nextPageListener.onDragNext();
                    }
                }
            }
        });
    }

    public void setNextPageListener(ShowNextPageNotifier listener) {
        nextPageListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        pageHeight = b - t;
        int top = getChildCount() > 0 && getChildAt(0).getTop() < 0 ? getChildAt(0).getTop() : 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top + i * pageHeight, r - l, top + (i + 1) * pageHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Only a drag towards the other page is taken: up on the first page, down on the second.
        boolean onFirst = getChildAt(0).getTop() == 0;
        float dy = ev.getY() - downY;
        boolean towardsOther = ev.getAction() != MotionEvent.ACTION_MOVE || (onFirst ? dy < 0 : dy > 0);
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        return intercept && towardsOther;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
