/*
 * Turns a vertical drag into a downward offset (pullDownY, at least zero) or an upward one
 * (pullUpY, at most zero), and only while the content view is at its top or bottom; onLayout then
 * shifts header, content and footer by that offset. changeState moves state through INIT, the
 * release states, REFRESHING or LOADING, and DONE, and shows the matching state on the header or
 * footer. On release the refresh or load-more listener is called and the timer is started while
 * the layout is still pulled; finishRefresh and finishLoadMore set DONE and start the timer again.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout that pulls its content view down to refresh and up to load more. The content is the
 * child given in the layout; it may implement PullCheckable, else its own scroll position tells
 * whether it can be pulled. On release the layout springs back through TaskTimer and PullHandler,
 * stopping at the header (or footer) height while a refresh (or load) runs, until finishRefresh
 * or finishLoadMore.
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * REFRESHING is reached only from RELEASE_TO_REFRESH and LOADING only from RELEASE_TO_LOAD, on
     * release; DONE is set only by finishRefresh and finishLoadMore.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    /**
     * Set only through changeState, so the header and footer text always follows it.
     */
    int state = INIT;
    /**
     * The touch handling never makes both offsets nonzero: the down branch needs pullUpY at zero,
     * and the up branch runs only when pullDownY is zero.
     */
    float pullDownY;
    float pullUpY;
    /**
     * Read once, in the first onLayout, from the header and footer content sizes.
     */
    float refreshDist;
    float loadMoreDist;
    float moveSpeed = 8;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    boolean isTouching;
    TaskTimer timer;
    View refreshingView;
    OnRefreshStateListener refreshStateListener = new OnRefreshStateListener() {
        @Override
        public void onRefreshStateChanged(boolean state) {
        }
    };
    private PullLayoutListener listener;
    private final LoadingLayout headerView;
    private final LoadingLayout footerView;
    private float lastY;
    /**
     * Finger movement is divided by this, so at 2 a 40 px move adds 20 px of pull.
     */
    private float ratio = 2;
    /**
     * Set when a second finger goes down or up, so that one move, which may jump between pointers,
     * is not counted.
     */
    private boolean multiTouch;
    private boolean measured;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The timer is stopped on each ACTION_DOWN and started on release or when a refresh or
        // load finishes.
        timer = new TaskTimer(this, new PullHandler(this));
        headerView = new LoadingLayout(context, false);
        footerView = new LoadingLayout(context, true);
        refreshingView = headerView;
        // Header and footer are added here, so content() must skip them to find the content view.
        addView(headerView);
        addView(footerView);
    }

    public void setOnRefreshListener(PullLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * Told true when a pull starts and false once the layout has sprung back.
     */
    public void setOnRefreshStateListener(OnRefreshStateListener listener) {
        refreshStateListener = listener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerView.setLastUpdatedLabel(label);
    }

    public void finishRefresh() {
        changeState(DONE);
        timer.start();
    }

    public void finishLoadMore() {
        changeState(DONE);
        timer.start();
    }

    /** Back to the resting state once the layout has sprung back with no refresh running. */
    static void resetState(PullToRefreshLayout layout) {
        layout.changeState(INIT);
    }

    /**
     * INIT and DONE both fall to the default case, which resets both the header and the footer.
     */
    private void changeState(int to) {
        state = to;
        switch (to) {
            case RELEASE_TO_REFRESH:
                headerView.setState(RefreshState.RELEASE_TO_REFRESH);
                break;
            case REFRESHING:
                headerView.setState(RefreshState.REFRESHING);
                break;
            case RELEASE_TO_LOAD:
                footerView.setState(RefreshState.RELEASE_TO_REFRESH);
                break;
            case LOADING:
                footerView.setState(RefreshState.REFRESHING);
                break;
            default:
                headerView.setState(RefreshState.RESET);
                footerView.setState(RefreshState.RESET);
                break;
        }
    }

    /**
     * Returns null when there are only header and footer, and then neither pull can start.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanPullDown() {
        View content = content();
        if (content instanceof PullCheckable) {
            return ((PullCheckable) content).canPullDown();
        }
        // canScrollVertically(-1) is false when the view cannot scroll further up, i.e. it is at
        // its top.
        return content != null && !content.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        View content = content();
        if (content instanceof PullCheckable) {
            return ((PullCheckable) content).canPullUp();
        }
        return content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the timer halts a spring-back under the finger, so the offsets stay
                // where they are.
                lastY = ev.getY();
                timer.stop();
                multiTouch = false;
                isTouching = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                multiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!multiTouch) {
                    float delta = (ev.getY() - lastY) / ratio;
                    // Keeps pulling down once started; a new pull needs no upward pull, a downward
                    // move, content at its top and no load running.
                    if (pullDownY > 0 || (pullUpY == 0 && delta > 0 && contentCanPullDown() && state != LOADING)) {
                        if (pullDownY == 0) {
                            refreshStateListener.onRefreshStateChanged(true);
                        }
                        // Clamped between 0 and the layout height, so dragging back past the start
                        // ends the pull at 0.
                        pullDownY = Math.max(0, Math.min(pullDownY + delta, getMeasuredHeight()));
                    } else if (pullUpY < 0 || (delta < 0 && contentCanPullUp() && state != REFRESHING)) {
                        if (pullUpY == 0) {
                            refreshStateListener.onRefreshStateChanged(true);
                        }
                        // Clamped between minus the layout height and 0.
                        pullUpY = Math.min(0, Math.max(pullUpY + delta, -getMeasuredHeight()));
                    }
                }
                multiTouch = false;
                // The ratio below is 2 at rest and 4 at half the measured height (tan π/4 is 1),
                // and it grows without bound near full height; max(1, …) avoids dividing by zero
                // before the first measure.
                lastY = ev.getY();
                // The further it is pulled, the harder it gets.
                ratio = (float) (2 + 2 * Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight()) * (pullDownY + Math.abs(pullUpY))));
                if (pullDownY > 0) {
                    // Example with refreshDist 100: from INIT, a pull to 120 gives
                    // RELEASE_TO_REFRESH, and going back to 90 gives INIT again; REFRESHING is
                    // left alone by moves.
                    if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    } else if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadMoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    } else if (-pullUpY >= loadMoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                // requestLayout makes onLayout place the children at the new offset.
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                    // The content must not also react to a drag that moves the layout.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (listener != null) {
                        listener.onLoadMore(this);
                    }
                }
                // The timer is started only while the layout is still pulled; a release at rest
                // leaves it stopped.
                if (pullDownY > 0 || pullUpY < 0) {
                    timer.start();
                }
                break;
            default:
                break;
        }
        // Always returns true, so the layout keeps getting the gesture even when no child takes
        // it; a cancelled move still reaches the children.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Later changes to header or footer size are not read again.
        if (!measured) {
            measured = true;
            refreshDist = headerView.getContentSize();
            loadMoreDist = footerView.getContentSize();
        }
        int width = r - l;
        // One offset is always zero, so the sum is the pull; with pullUpY at -60 all children move
        // 60 px up, bringing the footer into view.
        int offset = (int) (pullDownY + pullUpY);
        // The header ends at the offset, so at rest it lies just above the top edge.
        headerView.layout(0, offset - headerView.getMeasuredHeight(), width, offset);
        View content = content();
        int contentHeight = 0;
        if (content != null) {
            contentHeight = content.getMeasuredHeight();
            content.layout(0, offset, width, offset + contentHeight);
        }
        footerView.layout(0, offset + contentHeight, width, offset + contentHeight + footerView.getMeasuredHeight());
    }
}
