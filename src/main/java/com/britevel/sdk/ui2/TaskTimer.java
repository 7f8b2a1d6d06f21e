/*
 * Sends messages to a handler at a fixed rate. start schedules a MessageTimerTask on a
 * java.util.Timer every 5 ms from now, replacing any earlier task. stop cancels both the task and
 * the timer. The timer thread only posts messages, so the handler's work runs on the handler's own
 * thread.
 */
package com.britevel.sdk.ui2;

import android.os.Handler;

import java.util.Timer;

 final class TaskTimer {
     final PullToRefreshLayout layout;
    private MessageTimerTask task;
    private Timer timer;
    private Handler handler;

    public TaskTimer( PullToRefreshLayout layout,  Handler handler) {
        this.layout = layout;
        this.handler = handler;
        this.timer = new Timer();
    }

    public final void start() {
        // The old task is cancelled so only one task is posting at any time.
        if(this.task != null) {
            this.task.cancel();
            this.task = null;
        }

        this.task = new MessageTimerTask(this, this.handler);
        // stop discards the timer because a cancelled Timer cannot schedule again, so start builds
        // a new one here.
        if(this.timer == null) {
            this.timer = new Timer();
        }
        // No initial delay and a 5 ms fixed-delay period, which is about 200 messages a second
        // while running.
        this.timer.schedule(this.task, 0L, 5L);
    }

    public final void stop() {
        if(this.task != null) {
            this.task.cancel();
            this.task = null;
        }
        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }
}
