/*
 * Touch handler on a RadioPopupWindow's full-window content. It closes the popup when a touch is
 * released above the panel view.
 */
package com.britevel.sdk.ui2;

import android.view.MotionEvent;
import android.view.View;

import com.britevel.sdk.ViewIds;

 final class PopupTouchListener implements View.OnTouchListener {
     final RadioPopupWindow popup;

    PopupTouchListener( RadioPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch( View view,  MotionEvent event) {
         int panelTop = this.popup.contentView.findViewById(ViewIds.popupPanel).getTop();
         int touchY = (int)event.getY();
        // Only ACTION_UP closes the popup, so a touch that starts above the panel closes it only
        // if the finger lifts above the panel top.
        if(event.getAction() == MotionEvent.ACTION_UP && touchY < panelTop) {
            this.popup.dismiss();
        }

        // Every event is consumed, including those over the panel area, so the content view does
        // no further handling.
        return true;
    }
}
