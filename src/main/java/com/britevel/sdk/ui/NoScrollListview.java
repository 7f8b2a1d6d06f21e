package com.britevel.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height list of sdk.ui2, under the name the older screens use.
 */
public class NoScrollListview extends com.britevel.sdk.ui2.NoScrollListview {

    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
