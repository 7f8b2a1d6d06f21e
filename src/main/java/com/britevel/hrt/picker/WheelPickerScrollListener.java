/*
 * Forwards the end of each scroll to WheelPickerPopup.updateSelection, passing the wheel so the
 * popup reads its current position; the start of a scroll is ignored.
 */
package com.britevel.hrt.picker;

import com.britevel.hrt.ui.wheelview.OnWheelScrollListener;
import com.britevel.hrt.ui.wheelview.WheelView;

final class WheelPickerScrollListener implements OnWheelScrollListener {
    
    //~ Instance fields --------------------------------------------------------
    final WheelPickerPopup popup;

    //~ Constructors -----------------------------------------------------------

    WheelPickerScrollListener(WheelPickerPopup popup) {
    	this.popup = popup;
    }

    //~ Methods ----------------------------------------------------------------

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		popup.updateSelection(wheel);
        
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}
}
