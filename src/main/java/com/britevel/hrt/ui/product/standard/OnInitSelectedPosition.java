package com.britevel.hrt.ui.product.standard;

/**
 * 回调, 设置默认选中tag
 */
public interface OnInitSelectedPosition {

	/**
	 * 是否被选中
	 * 
	 * @return true or false
	 */
	boolean isSelectedPosition(int position);
}
