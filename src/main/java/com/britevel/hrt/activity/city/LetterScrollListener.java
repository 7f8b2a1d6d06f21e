/*
 * Jumps the city list to the row the adapter reports for the first character of the touched
 * letter.
 */
package com.britevel.hrt.activity.city;

// 右侧字母滚动回调
final class LetterScrollListener implements LetterSelectListener {

	final CityChoiceActivity activity;

	LetterScrollListener(CityChoiceActivity citychoiceactivity) {
		activity = citychoiceactivity;
	}

	@Override
	public final void onTouchingLetterChanged(String letter) {
		int position = activity.cityAdapter.getPositionForSection(letter.charAt(0));
		// A result of -1 means the adapter has no row for that letter, and the list is left where
		// it is.
		if (position != -1)
			activity.cityList.setSelection(position);
	}
}
