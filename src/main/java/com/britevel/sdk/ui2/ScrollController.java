/*
 * Runs the auto-advance loop for a WheelView. startScrolling sends message 1000 to a
 * ScrollHandler, which calls the tick listener. While scrolling is true the handler reposts the
 * message after nextDelayMillis, which also advances currentIndex. stopScrolling clears the flag
 * and removes any pending message. currentIndex and itemCount are shared with the handler and the
 * tick listener.
 */
package com.britevel.sdk.ui2;

public  final class ScrollController {
    final WheelView wheelView;
    public  OnTickListener listener;
    public  boolean scrolling;
    /**
     * Volatile because the tick listener, the handler and callers all read and write these fields.
     */
    public volatile int currentIndex;
    public volatile int itemCount;
    ScrollHandler handler;

    public ScrollController( WheelView wheelView,  OnTickListener listener) {
        this.wheelView = wheelView;
        this.listener = listener;
        this.handler = new ScrollHandler(this);
    }

    // Moves to the next item and returns how long it stays shown, in milliseconds.
    static int nextDelayMillis(ScrollController controller) {
        // An item's index field is used as its display time in seconds, and zero or less falls
        // back to the view's defaultInterval. Example: with itemCount 3 and currentIndex 2, the
        // index wraps to 0; an index of 4 gives 4000 ms, and an index of 0 with defaultInterval 5
        // gives 5000 ms.
        int interval = 0;
        controller.currentIndex++;
        if (controller.currentIndex >= controller.itemCount) {
            controller.currentIndex = 0;
        }
        // Checked because itemCount changes only through updateItemCount and may be out of step
        // with the items list.
        if (controller.wheelView.items != null && controller.wheelView.items.size() > controller.currentIndex) {
            interval = controller.wheelView.items.get(controller.currentIndex).index;
        }
        return interval > 0 ? interval * 1000 : controller.wheelView.defaultInterval * 1000;
    }

    public final boolean stopScrolling() {
        this.scrolling = false;
        // Removing message 1000 ends the loop; clearing the flag also stops a tick that is already
        // running from rescheduling.
        this.handler.removeMessages(1000);
        return true;
    }

    public final boolean startScrolling() {
        // Refuses to start a second loop while one is running, and starts nothing if auto-scroll
        // is off or there are no items.
        if(!this.scrolling && this.wheelView.autoScroll && this.wheelView.items != null && this.wheelView.items.size() > 0) {
            this.scrolling = true;
            // An index left out of range by a shrunk list, or a negative one, restarts from the
            // first item.
            if(this.currentIndex >= this.itemCount || this.currentIndex < 0) {
                this.currentIndex = 0;
            }

            if(this.wheelView.items != null && this.wheelView.items.size() > this.currentIndex) {
                this.wheelView.items.get(this.currentIndex);
            }

            // The first tick is sent at once; only later ticks wait for an item's interval.
            this.handler.sendMessage(this.handler.obtainMessage(1000));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Must be called after the items list changes, because the loop wraps on itemCount rather than
     * on the list size; items must be non-null.
     */
    public final void updateItemCount() {
        this.itemCount = this.wheelView.items.size();
    }
}
