/*
 * Declares the callback fired when the touched letter in the side index bar changes.
 */
package com.britevel.hrt.activity.city;

/**
 * 右侧字母列表滚动回调
 */
public interface LetterSelectListener {
	void onTouchingLetterChanged(String letter);
}
