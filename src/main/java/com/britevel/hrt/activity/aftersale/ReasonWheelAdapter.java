/*
 * Supplies a wheel picker with one text row per string in the given list, returning null for any
 * index outside the list instead of throwing.
 */
package com.britevel.hrt.activity.aftersale;

import android.content.Context;

import com.britevel.hrt.ui.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class ReasonWheelAdapter extends AbstractWheelTextAdapter {

	private List<String> mDatas;

	public ReasonWheelAdapter(Context context, List<String> reasons) {
		super(context);
		this.mDatas = reasons;
	}

	@Override
	public int getItemsCount() {
		// The list is held by reference, so changes made by the caller show up in the wheel.
		return mDatas.size();
	}

	@Override
	public CharSequence getItemText(int index) {
		String reason = null;
		if (index >= 0 && index < mDatas.size()) {
			reason = mDatas.get(index);
		}
		return reason;
	}
}
