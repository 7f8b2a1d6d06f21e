/*
 * Wheel adapter that shows each AddressListItem's cr_name from a list it holds by reference, so
 * the popup's in-place list changes appear once the adapter is notified.
 */
package com.britevel.hrt.ui.pickaddress;

import android.content.Context;

import com.britevel.hrt.ui.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.List;

public class AddressWheelAdapter extends AbstractWheelTextAdapter {

	private List<AddressListItem> mDatas = null;

	public AddressWheelAdapter(Context context, List<AddressListItem> datas) {
		super(context);
		this.mDatas = datas;

	}

	@Override
	public CharSequence getItemText(int index) {
		// Returns null for an index outside the list or for a null item.
		if (index >= 0 && index < mDatas.size()) {
			AddressListItem item = mDatas.get(index);
			return item != null ? item.getCr_name() : null;
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return mDatas.size();
	}

}
