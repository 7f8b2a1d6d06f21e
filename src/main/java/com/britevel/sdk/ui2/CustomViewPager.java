package com.britevel.sdk.ui2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager of the product detail tabs.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the pager back on its first page without animation.
     */
    public void init() {
        setCurrentItem(0, false);
    }
}
