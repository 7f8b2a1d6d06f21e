/*
 * ScrollCallback that links a DelayedTrigger to the WheelView's auto-scroll. A touch stops the
 * ScrollController loop, and the loop starts again when the trigger's delay expires.
 */
package com.britevel.sdk.ui2;

import com.britevel.sdk.util.Logger;

 final class WheelTimeoutCallback implements ScrollCallback {
     final WheelView wheelView;

    WheelTimeoutCallback( WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void onTouchDown() {
        Logger.verbose("WheelView", "onTouchDown");
        // Stopping removes the pending tick, so the wheel stays still while the user drags it.
        this.wheelView.scrollController.stopScrolling();
         int index;
         if(this.wheelView.observer != null && this.wheelView.items != null && this.wheelView.items.size() > 0) {
            index = this.wheelView.scrollController.currentIndex;
            this.wheelView.items.get(wheelView.scrollController.currentIndex);
         }

    }

    @Override
    public final void onReachTime() {
        Logger.verbose("WheelView", "onReachTime");
        // startScrolling does nothing if a loop is already running, auto-scroll is off or there
        // are no items.
        wheelView.scrollController.startScrolling();
    }
}
