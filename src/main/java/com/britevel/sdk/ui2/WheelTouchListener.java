/*
 * Touch listener on the wheel that records where a touch goes down. It asks the ancestors two and
 * three levels up not to intercept, pauses auto-scroll during sideways drags and restarts the
 * delay on release. Returning false lets the touched view still handle every event.
 */
package com.britevel.sdk.ui2;

import android.view.MotionEvent;
import android.view.View;

 final class WheelTouchListener implements View.OnTouchListener {
     final WheelView wheelView;

    WheelTouchListener( WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onTouch( View view,  MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN falls through into the move case with both deltas at 0. Because 0 > 0 is
            // false, the trigger is not stopped on the down event itself.
            case MotionEvent.ACTION_DOWN:
                this.wheelView.downX = event.getX();
                this.wheelView.downY = event.getY();
                // Needs at least three ancestors above the wheel, because the parent chain is
                // followed without null checks.
                this.wheelView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                this.wheelView.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                this.wheelView.deltaX = Math.abs(event.getX() - this.wheelView.downX);
                this.wheelView.deltaY = Math.abs(event.getY() - this.wheelView.downY);
                // The gesture counts as horizontal when it has moved further in x than in y since
                // the down event. Example: 30 px right and 10 px down gives 30 > 10, so
                // auto-scroll pauses, with stop() called on each such move.
                if(this.wheelView.deltaX > this.wheelView.deltaY) {
                    this.wheelView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    this.wheelView.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    this.wheelView.delayedTrigger.stop();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The delay restarts only if the last recorded movement was more horizontal than
                // vertical.
                if(this.wheelView.deltaX > this.wheelView.deltaY) {
                    this.wheelView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    this.wheelView.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    this.wheelView.delayedTrigger.start();
                }
                break;
        }
        // Not consuming the event lets the touched view still page on the same gesture.
        return false;
    }
}
