/*
 * Receives the date string chosen in DatePickerPopup when its OK button is pressed.
 */
package com.britevel.hrt.picker;

public interface OnDateSetListener {
	void onSetDate(String date);
}
