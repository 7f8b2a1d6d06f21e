/*
 * On every page but the first, a tap that lands in a vertical band of the touched view calls
 * openRealAuth and sets the activity's resultPending flag, which blocks further opens until it is
 * cleared.
 */
package com.renlavik.activitys;

import android.view.MotionEvent;
import android.view.View;

final class IdentGalleryTouchListener implements View.OnTouchListener {
    final IdentGalleryActivity activity;
    float downX;
    float downY;

    IdentGalleryTouchListener(IdentGalleryActivity activity) {
        this.activity = activity;
        this.downX = 0.0f;
        this.downY = 0.0f;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        int currentItem = this.activity.viewPager.getCurrentItem();
        if (currentItem == 0) {
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A move of more than 10px is not treated as a tap
                if (Math.abs(motionEvent.getX() - this.downX) > 10.0f || Math.abs(motionEvent.getY() - this.downY) > 10.0f) {
                    return false;
                }
                int y = (int) motionEvent.getY();
                int height = view.getHeight();
                // The band runs from about 46.6% to 60.8% of the view height; with height 1000
                // only y from 466 to 608 opens, while taps outside it, or while resultPending is
                // set, are consumed with no action.
                if (y < ((int) (((float) height) * 0.46626985f)) || y > ((int) (((float) height) * 0.6081349f)) || this.activity.resultPending) {
                    return true;
                }
                IdentGalleryActivity.openRealAuth(this.activity);
                this.activity.resultPending = true;
                handled = true;
                break;
            default:
                return false;
        }
        return handled;
    }
}
