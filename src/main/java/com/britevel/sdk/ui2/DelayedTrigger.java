/*
 * Fires a ScrollCallback's onReachTime after a delay of 3000 ms by default, using a ScrollHandler
 * message with code 10001. stop() cancels the pending message and calls onTouchDown right away.
 */
package com.britevel.sdk.ui2;

 public final class DelayedTrigger {
    protected int delay = 3000;
    protected ScrollCallback callback;
    /**
     * Set true by stop() and reset to false by ScrollHandler when the delay expires.
     */
    public  boolean stopped = false;
    ScrollHandler handler;

    public DelayedTrigger( ScrollCallback callback) {
        this.callback = callback;
        this.handler = new ScrollHandler(this);
    }

    public final void stop() {
        this.handler.removeMessages(10001);
        this.stopped = true;
        if(this.callback != null) {
            this.callback.onTouchDown();
        }

    }

    public final void start() {
        // Earlier pending messages are not removed, so calling start twice without stop queues two
        // onReachTime deliveries.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(10001), delay);
    }
}
