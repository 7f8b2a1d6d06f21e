/*
 * Keeps the tab strip unchanged but swaps in TipsPageChangeListener through createPageListener and
 * its own SavedState through createSavedState. The static updateTabStyles lets code that holds a
 * strip restyle its tabs.
 */
package com.britevel.sdk.ui2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab strip driven by its own page listener and saved state.
 */
public class PagerSlidingTabStripTips extends PagerSlidingTabStrip {

    public PagerSlidingTabStripTips(Context context) {
        super(context);
    }

    public PagerSlidingTabStripTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ViewPager.OnPageChangeListener createPageListener() {
        return new TipsPageChangeListener(this, (byte) 0);
    }

    static void updateTabStyles(PagerSlidingTabStripTips strip) {
        strip.updateTabStyles();
    }

    @Override
    PagerSlidingTabStrip.SavedState createSavedState(Parcelable superState) {
        // The saved state is of this class, so its CREATOR, TipsStateCreator, is the one found
        // when the state is read back.
        return new SavedState(superState);
    }

    static class SavedState extends PagerSlidingTabStrip.SavedState {
        public static final Parcelable.Creator CREATOR = new TipsStateCreator();

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, byte marker) {
            super(in, marker);
        }
    }
}
