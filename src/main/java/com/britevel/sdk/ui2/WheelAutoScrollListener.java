/*
 * Tick listener for the WheelView's auto-scroll. It moves the pager on by one page, wraps to the
 * first after the last, and can report the new position first.
 */
package com.britevel.sdk.ui2;

  final class WheelAutoScrollListener implements OnTickListener {
     final WheelView wheelView;

    WheelAutoScrollListener( WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void onTick() {
        ScrollController controller = this.wheelView.scrollController;
         int next;
        // Example: with itemCount 3 and currentIndex 2, next wraps to 0. currentIndex itself is
        // left for ScrollController.nextDelayMillis to advance after this tick.
        next = controller.currentIndex + 1;
        if(next >= controller.itemCount) {
            next = 0;
        }

        // Listeners hear about the new position before the pager actually moves to it.
        if(this.wheelView.notifyOnScroll) {
            WheelView view = this.wheelView;
             int current;
            current = this.wheelView.scrollController.currentIndex;
            WheelView.dispatchItemChange(view, next);
        }

        this.wheelView.viewPager.setCurrentItem(next);
    }
}
