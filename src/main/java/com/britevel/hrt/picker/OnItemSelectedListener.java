/*
 * Receives the string picked in WheelPickerPopup when its OK button is pressed.
 */
package com.britevel.hrt.picker;

/**
 * Item选中回调
 *
 */
public interface OnItemSelectedListener {
    void onSelectWhichOne(String selectedItemValue);
}
