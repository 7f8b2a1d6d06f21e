/*
 * Closes the list popup when a finger is lifted above the top of the calendar_layout panel; every
 * event returns true, so the popup root consumes all touches whether or not it closes.
 */
package com.britevel.hrt.picker;

import android.view.MotionEvent;
import android.view.View;

import com.britevel.hrt.R;

/**
 * 点击弹出框内容区域以上时关闭弹出框
 * 
 */
final class WheelPickerTouchListener implements View.OnTouchListener {
    
    //~ Instance fields --------------------------------------------------------
    final WheelPickerPopup popup;

    //~ Constructors -----------------------------------------------------------

    WheelPickerTouchListener(WheelPickerPopup popup) {
    	this.popup = popup;
    }

    //~ Methods ----------------------------------------------------------------

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top = popup.contentView.findViewById(R.id.calendar_layout).getTop();
        int y = (int)event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
            	popup.dismiss();
            }
        }

        return true;
    }
}
