/*
 * A ListView that measures its height against a very large AT_MOST bound, so it takes the height
 * of all its rows instead of a limited space.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoListView extends ListView {
    public NoListView(Context context) {
        super(context);
    }

    public NoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec ;


        // Shifting right by 2 keeps the size clear of the top two bits, which a MeasureSpec uses
        // for the mode.
        expandSpec = MeasureSpec
                .makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
