/*
 * Closes the date popup when a finger is lifted above the top edge of the pop_layout panel. It
 * returns true for every event, so the popup root consumes all touches whether or not it closes.
 */
package com.britevel.hrt.picker;

import android.view.MotionEvent;
import android.view.View;

import com.britevel.hrt.R;

/**
 * 点击弹出框内容区域以上时关闭弹出框
 *
 */
final class DatePickerTouchListener implements View.OnTouchListener {
    
    //~ Instance fields --------------------------------------------------------
    final DatePickerPopup popup;

    //~ Constructors -----------------------------------------------------------

    DatePickerTouchListener(DatePickerPopup popup) {
    	this.popup = popup;
    }

    //~ Methods ----------------------------------------------------------------

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int top = popup.pickerView.findViewById(R.id.pop_layout).getTop();
        int y = (int)event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
            	popup.dismiss();
            }
        }

        return true;
    }
}
