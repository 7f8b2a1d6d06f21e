package com.britevel.hrt.picker;

import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.WheelView;

/**
 * Forwards the end of each scroll on any date wheel to DatePickerPopup, which then recomputes its
 * day range and selected date string; the start of a scroll is ignored.
 */
final class DatePickerScrollListener implements OnWheelScrollListener{
    
    //~ Instance fields --------------------------------------------------------
    final DatePickerPopup popup;

    //~ Constructors -----------------------------------------------------------

    DatePickerScrollListener(DatePickerPopup popup) {
    	this.popup = popup;
    }

    //~ Methods ----------------------------------------------------------------

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		 popup.updateSelectedDate();
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}
}
