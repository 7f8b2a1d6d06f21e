/*
 * Animates PullToRefreshBase's header scroll from one position to another with a decelerating
 * curve. It reposts itself every 16 ms until it reaches the target or cancel is called.
 */
package com.britevel.sdk.ui2;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

 final class SmoothScrollRunnable implements Runnable {
     final PullToRefreshBase owner;
    private final Interpolator interpolator;
    private final int fromPosition;
    private final int toPosition;
    private final long duration;
    private boolean running;
    private long startTime;
    private int lastPosition;

    public SmoothScrollRunnable( PullToRefreshBase owner,  int fromPosition,  int toPosition,  long duration) {
        this.owner = owner;
        this.running = true;
        // -1 marks that the first run has not happened yet; that run only records the clock.
        this.startTime = -1L;
        this.lastPosition = -1;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.duration = duration;
        this.interpolator = new DecelerateInterpolator();
    }

    /**
     * Removes any pending post and blocks further reposts from a run already in progress.
     */
    public final void cancel() {
        this.running = false;
        this.owner.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // A zero or negative duration jumps straight to the target and does not repost.
        if(this.duration <= 0L) {
            PullToRefreshBase.setHeaderScroll(this.owner, this.toPosition);
        } else {
            if(this.startTime == -1L) {
                this.startTime = System.currentTimeMillis();
            } else {
                // Progress is kept in thousandths of the duration. Example: with a duration of 150
                // and 75 ms elapsed, progress is 500 and the decelerate curve gives 1 − 0.5² =
                // 0.75. From 0 to −100 that is a delta of 75, so the position is −75.
                long elapsed = (System.currentTimeMillis() - this.startTime) * 1000L / this.duration;
                // Clamping to 1000 makes the last frame land exactly on toPosition, which ends the
                // reposting; the lower bound covers a clock that moved backwards.
                elapsed = Math.max(Math.min(elapsed, 1000L), 0L);
                float fraction = this.interpolator.getInterpolation(elapsed / 1000.0F);
                int distance = this.fromPosition - this.toPosition;
                int delta = Math.round((float)distance * fraction);
                this.lastPosition = this.fromPosition - delta;
                PullToRefreshBase.setHeaderScroll(this.owner, this.lastPosition);
            }

            // Reposting stops once the target position has been set.
            if(this.running && this.toPosition != this.lastPosition) {
                this.owner.postDelayed(this, 16L);
            }
        }

    }
}
