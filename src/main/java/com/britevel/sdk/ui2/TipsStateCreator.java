/*
 * Parcelable creator that rebuilds the tips strip's saved state from a parcel and makes arrays of
 * that state type for the framework.
 */
package com.britevel.sdk.ui2;

import android.os.Parcel;
import android.os.Parcelable;

final class TipsStateCreator implements Parcelable.Creator {
	
	@Override
    public final Object createFromParcel(Parcel in) {
	    return new PagerSlidingTabStripTips.SavedState(in, (byte) 0);
    }

	@Override
    public final Object[] newArray(int size) {
	    return new PagerSlidingTabStripTips.SavedState[size];
    }
}
