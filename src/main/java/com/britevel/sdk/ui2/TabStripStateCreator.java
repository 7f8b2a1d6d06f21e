/*
 * Parcelable creator that rebuilds the tab strip's saved state from a parcel and makes arrays of
 * that state type.
 */
package com.britevel.sdk.ui2;

import android.os.Parcel;
import android.os.Parcelable;

final class TabStripStateCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel in) {
	    return new PagerSlidingTabStrip.SavedState(in, (byte) 0);
    }

	@Override
	public final Object[] newArray(int size) {
	    return new PagerSlidingTabStrip.SavedState[size];
    }
}
