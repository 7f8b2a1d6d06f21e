/*
 * Drives the spring-back of a PullToRefreshLayout, one step per message, by reading and writing
 * the layout's fields directly. Each step moves pullDownY or pullUpY toward zero at a speed that
 * grows with the pull distance. After release, the offset holds at the refresh or load distance
 * while that action is active. When the offset passes zero it is clamped, listeners are told, and
 * the layout's timer is stopped. The layout is held weakly, so queued messages do not keep it
 * alive and are ignored once it is collected.
 */
package com.britevel.sdk.ui2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PullHandler extends Handler {
    private final WeakReference<PullToRefreshLayout> layoutRef;

    public PullHandler(PullToRefreshLayout layout) {
        layoutRef = new WeakReference<>(layout);
    }

    @Override
    public final void handleMessage(Message msg) {
        PullToRefreshLayout layout = layoutRef.get();
        // The speed formula below gives 8 at zero pull. When the combined pull is half the
        // measured height it gives 8 + 5·tan(π/4) = 13 per step, and it grows without bound as the
        // pull nears the full height.
        if (null != layout) {
            // 回弹速度随下拉距离增大而增大
            layout.moveSpeed = (float) (8 + 5 * Math.tan(Math.PI / 2
                    / layout.getMeasuredHeight() * (layout.pullDownY + Math.abs(layout.pullUpY))));
            // After release, an active refresh (REFRESHING) or load (LOADING) stops at its trigger
            // distance and holds there instead of returning to zero.
            if (!layout.isTouching) {
                // Clamping up to refreshDist keeps the header visible while refreshing. The return
                // skips the shrink step, and the timer stays stopped until something restarts it.
                if ((layout.state == PullToRefreshLayout.REFRESHING) && (layout.pullDownY <= layout.refreshDist)) {
                    layout.pullDownY = layout.refreshDist;
                    layout.timer.stop();
                    layout.requestLayout();
                    return;
                } else if ((layout.state == PullToRefreshLayout.LOADING) && (-layout.pullUpY <= layout.loadMoreDist)) {
                    layout.pullUpY = -layout.loadMoreDist;
                    layout.timer.stop();
                    layout.requestLayout();
                    return;
                }
            }
            // Only one direction moves per step, and pull-down takes priority when both are
            // non-zero.
            if (layout.pullDownY > 0) {
                layout.pullDownY -= layout.moveSpeed;
            } else if (layout.pullUpY < 0) {
                layout.pullUpY += layout.moveSpeed;
            }
            // A value below zero means the last step overshot, so it is pinned to 0.
            // refreshStateListener is called without a null check, so the layout must have one set
            // before any spring-back.
            if (layout.pullDownY < 0) {
                // 已完全回弹
                layout.refreshStateListener.onRefreshStateChanged(false);
                layout.pullDownY = 0;
                layout.refreshingView.clearAnimation();
                // While a refresh or load is still running its state is kept, so only a finished
                // or idle layout is reset.
                if ((layout.state != PullToRefreshLayout.REFRESHING) && (layout.state != PullToRefreshLayout.LOADING)) {
                   PullToRefreshLayout.resetState(layout);
                }
                layout.timer.stop();
            }
            if (layout.pullUpY > 0) {
                // 已完全回弹
                layout.refreshStateListener.onRefreshStateChanged(false);
                layout.pullUpY = 0;
                if ((layout.state != PullToRefreshLayout.REFRESHING) && (layout.state != PullToRefreshLayout.LOADING)) {
                    PullToRefreshLayout.resetState(layout);
                }
                layout.timer.stop();
            }
            // Re-layout on every step so the new offsets take effect on screen.
            layout.requestLayout();
        }
    }
}
