/*
 * onInterceptTouchEvent takes a gesture once it moves past the slop toward a side that the
 * subclass's canPullDown or canPullUp allows. onTouchEvent then moves this view through pullHeader
 * or pullFooter, and on release either starts refreshing or loading, or slides back. pullDownState
 * and pullUpState are shared by these paths and by the completion calls, and they stop a second
 * refresh or load from starting while one runs. Every scroll goes through setHeaderScroll, so the
 * offset and visibility listeners see each change.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Vertical container of header, refreshable view and footer. Pulling the view down past the
 * header height and releasing calls onPullDownToRefresh; pulling up past the footer calls
 * onPullUpToRefresh. The caller ends either with onPullDownRefreshComplete/onPullUpRefreshComplete.
 * The header and footer are kept out of sight with negative padding and shown by scrolling this
 * view, so getScrollY() is negative while the header shows.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements PullCheckable {
    /** A pull moves the view by the finger distance divided by this. */
    private static final float PULL_RATIO = 2.5f;
    /**
     * Used both as the slide length and as the delay before listeners and reset runnables run, so
     * callbacks arrive once the 150ms slide is over.
     */
    private static final int SCROLL_DURATION = 150;

    public T refreshableView;
    LoadingLayout headerLayout;
    LoadingLayout footerLayout;
    /**
     * Content height of the header: how far a pull must go before a release refreshes, and where a
     * refreshing header rests. It stays zero until onLayoutReady runs.
     */
    int headerSize;
    private int footerSize;
    /**
     * Holds the refreshable view. Its height follows this view's height in onSizeChanged, starting
     * from a 10px placeholder.
     */
    private FrameLayout wrapper;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    /**
     * The completion calls clear this and resetPullState sets it again; while it is false no touch
     * is intercepted.
     */
    private boolean interceptEnabled = true;
    private boolean handlingTouch = false;
    private float lastMotionY = -1;
    private final int touchSlop;
    /**
     * RefreshState of the pull from the top; REFRESHING blocks another refresh until
     * onPullDownRefreshComplete.
     */
    private int pullDownState = RefreshState.NONE;
    private int pullUpState = RefreshState.NONE;
    private OnRefreshListener<T> refreshListener;
    private OnOffsetChangeListener offsetListener;
    private OnStateChangeListener headerVisibilityListener;
    /**
     * Last value sent to the header visibility listener, so the listener hears only changes.
     */
    private boolean headerVisible;
    private SmoothScrollRunnable smoothScrollRunnable;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context, false);
        footerLayout = new LoadingLayout(context, true);
        // Called from this constructor before the subclass's own field initializers run, so
        // implementations must not depend on their fields.
        refreshableView = createRefreshableView(context, attrs);
        wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The header goes first at index 0, then the wrapper, then the footer; the negative
        // padding relies on this vertical order.
        addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(wrapper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        init();
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Measures the header and footer again once the next layout has run.
     */
    public void init() {
        getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this));
    }

    /**
     * Hides the header above and the footer below the visible area.
     */
    void onLayoutReady() {
        headerSize = headerLayout.getContentSize();
        footerSize = footerLayout.getContentSize();
        int headerHeight = headerLayout.getMeasuredHeight();
        int footerHeight = footerLayout.getMeasuredHeight();
        // Negative padding pushes the header above the top edge and the footer below the bottom
        // edge. It uses the measured height, or the content size before measuring: a header
        // measured at 180px gives top padding -180, and scrolling to -180 shows it whole.
        setPadding(getPaddingLeft(), -(headerHeight > 0 ? headerHeight : headerSize), getPaddingRight(),
                -(footerHeight > 0 ? footerHeight : footerSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onLayoutReady();
        // The refreshable view takes the whole visible height; header and footer lie outside it.
        ViewGroup.LayoutParams params = wrapper.getLayoutParams();
        // Compared first so an unchanged height does not request another layout.
        if (params.height != h) {
            params.height = h;
            wrapper.requestLayout();
        }
        post(new LayoutRequester(this));
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /**
     * Told this view's scroll offset whenever it changes: negative while the header shows.
     */
    public void setOnOffsetChangeListener(OnOffsetChangeListener listener) {
        offsetListener = listener;
    }

    /**
     * Told true when the header starts to show and false when it is hidden again.
     */
    public void setOnHeaderVisibilityListener(OnStateChangeListener listener) {
        headerVisibilityListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled && headerLayout != null;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled && footerLayout != null;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /**
     * With no more data the footer says so; with more it goes back to its resting text.
     */
    public void setHasMoreData(boolean hasMoreData) {
        // Only the footer text changes. pullUpState is untouched, and the next pull up sets the
        // footer state again, replacing the no-more-data text.
        getFooterLoadingLayout().setState(hasMoreData ? RefreshState.RESET : RefreshState.NO_MORE_DATA);
    }

    public boolean isPullRefreshing() {
        return pullDownState == RefreshState.REFRESHING;
    }

    public boolean isPullLoading() {
        return pullUpState == RefreshState.REFRESHING;
    }

    /**
     * Shows the header as refreshing after the delay and then calls onPullDownToRefresh, as if the
     * user had pulled.
     */
    public void doPullRefreshing(long delayMillis) {
        postDelayed(new ScrollBackRunnable(this), delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // A call while no refresh is running does nothing.
        if (isPullRefreshing()) {
            pullDownState = RefreshState.RESET;
            // Interception stays off while the header slides away, until resetPullState is called.
            interceptEnabled = false;
            postDelayed(new ResetHeaderRunnable(this), SCROLL_DURATION);
            smoothScrollTo(this, 0, SCROLL_DURATION);
        }
    }

    public void onPullUpRefreshComplete() {
        if (isPullLoading()) {
            pullUpState = RefreshState.RESET;
            interceptEnabled = false;
            postDelayed(new ResetFooterRunnable(this), SCROLL_DURATION);
            smoothScrollTo(this, 0, SCROLL_DURATION);
        }
    }

    /**
     * Enters the refreshing state and calls the listener once the header has scrolled into place.
     */
    void prepareScroll() {
        // A second call during a refresh returns here, so the listener is called once per refresh.
        if (isPullRefreshing()) {
            return;
        }
        pullDownState = RefreshState.REFRESHING;
        headerLayout.setState(RefreshState.REFRESHING);
        // No scrolling happens here; in onTouchEvent the slide to -headerSize follows this call.
        // The listener is looked up only when the delay ends.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        }, SCROLL_DURATION);
    }

    protected void startLoading() {
        if (isPullLoading()) {
            return;
        }
        pullUpState = RefreshState.REFRESHING;
        getFooterLoadingLayout().setState(RefreshState.REFRESHING);
        // No callback is posted if no listener is set at this moment.
        if (refreshListener != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }, SCROLL_DURATION);
        }
    }

    /** Lets touches be intercepted again after a completed refresh or load. */
    static void resetPullState(PullToRefreshBase view) {
        view.interceptEnabled = true;
    }

    static void setHeaderScroll(PullToRefreshBase view, int y) {
        view.scrollTo(0, y);
        if (view.offsetListener != null) {
            view.offsetListener.onOffsetChanged(y);
        }
        // Only a negative y counts as the header showing, so a visible footer reads as false: -1
        // gives true, while 0 and 40 give false.
        boolean visible = y < 0;
        if (visible != view.headerVisible) {
            view.headerVisible = visible;
            if (view.headerVisibilityListener != null) {
                view.headerVisibilityListener.onStateChanged(visible);
            }
        }
    }

    static void smoothScrollTo(PullToRefreshBase view, int target, int duration) {
        if (view.smoothScrollRunnable != null) {
            view.smoothScrollRunnable.cancel();
        }
        // If the view is already at the target, nothing is posted and any earlier animation stays
        // cancelled.
        int from = view.getScrollY();
        if (from != target) {
            view.smoothScrollRunnable = new SmoothScrollRunnable(view, from, target, duration);
            view.post(view.smoothScrollRunnable);
        }
    }

    /**
     * delta is the finger's move divided by PULL_RATIO, positive downward, and scrollY falls by
     * it. Pushing back up never scrolls past 0: at -20 with delta -30, the target 10 is snapped to
     * 0. With headerSize 180, reaching -200 means release to refresh and -150 is still pull to
     * refresh.
     */
    private void pullHeader(float delta) {
        int oldScrollY = getScrollY();
        if (delta < 0 && oldScrollY - delta >= 0) {
            setHeaderScroll(this, 0);
            return;
        }
        setHeaderScroll(this, (int) (oldScrollY - delta));
        if (!isPullRefreshing()) {
            pullDownState = Math.abs(getScrollY()) > headerSize ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
            headerLayout.setState(pullDownState);
        }
    }

    /**
     * Mirror of pullHeader: a finger moving down stops at 0, so at 20 with delta 30 the target -10
     * becomes 0. Past footerSize the footer asks for release.
     */
    private void pullFooter(float delta) {
        int oldScrollY = getScrollY();
        if (delta > 0 && oldScrollY - delta <= 0) {
            setHeaderScroll(this, 0);
            return;
        }
        setHeaderScroll(this, (int) (oldScrollY - delta));
        if (!isPullLoading()) {
            pullUpState = Math.abs(getScrollY()) > footerSize ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
            footerLayout.setState(pullUpState);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interceptEnabled || (!isPullLoadEnabled() && !isPullRefreshEnabled())) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            handlingTouch = false;
            return false;
        }
        // Once the gesture is taken, the rest of it goes straight to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && handlingTouch) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            lastMotionY = event.getY();
            handlingTouch = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float deltaY = event.getY() - lastMotionY;
            // Small moves are ignored unless a refresh or load is running. lastMotionY moves only
            // past the slop, so small moves add up: with a slop of 24, moves of 10 are taken on
            // the third, at 30.
            if (Math.abs(deltaY) > touchSlop || isPullRefreshing() || isPullLoading()) {
                lastMotionY = event.getY();
                // The top side wins when both ends allow a pull. It takes the gesture only if the
                // view is already away from 0 or the finger moves down by more than half a pixel.
                if (isPullRefreshEnabled() && canPullDown()) {
                    handlingTouch = getScrollY() != 0 || deltaY > 0.5f;
                } else if (isPullLoadEnabled() && canPullUp()) {
                    handlingTouch = getScrollY() != 0 || deltaY < -0.5f;
                }
            }
        }
        return handlingTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                handlingTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                lastMotionY = event.getY();
                if (isPullRefreshEnabled() && canPullDown()) {
                    // After PULL_RATIO, a 50px finger move scrolls this view 20px.
                    pullHeader(deltaY / PULL_RATIO);
                    handled = true;
                } else if (isPullLoadEnabled() && canPullUp()) {
                    pullFooter(deltaY / PULL_RATIO);
                    handled = true;
                } else {
                    handlingTouch = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (handlingTouch) {
                    handlingTouch = false;
                    if (getScrollY() < 0) {
                        if (isPullRefreshEnabled() && pullDownState == RefreshState.RELEASE_TO_REFRESH) {
                            prepareScroll();
                            handled = true;
                        }
                        if (!isPullRefreshing()) {
                            pullDownState = RefreshState.RESET;
                            headerLayout.setState(RefreshState.RESET);
                        }
                        // A refreshing header stays in sight; otherwise it goes back up.
                        smoothScrollTo(this, isPullRefreshing() ? -headerSize : 0, SCROLL_DURATION);
                    } else if (getScrollY() > 0) {
                        if (isPullLoadEnabled() && pullUpState == RefreshState.RELEASE_TO_REFRESH) {
                            startLoading();
                            handled = true;
                        }
                        if (!isPullLoading()) {
                            pullUpState = RefreshState.RESET;
                            footerLayout.setState(RefreshState.RESET);
                        }
                        // A loading footer rests at footerSize; otherwise it goes back to 0.
                        smoothScrollTo(this, isPullLoading() ? footerSize : 0, SCROLL_DURATION);
                    }
                }
                break;
            default:
                break;
        }
        // handled is true only for moves that pull and for releases that start a refresh or load.
        // Returning false on ACTION_DOWN means that, when no child takes the touch, the rest of
        // the gesture is not delivered here, so pulls start through onInterceptTouchEvent.
        return handled;
    }
}
