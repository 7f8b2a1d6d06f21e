package com.britevel.hrt.ui.product.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView inside a DragLayout page: it keeps a vertical drag to itself while it can still
 * scroll that way, and leaves it to the DragLayout once it has reached its end.
 */
public class DragScrollView extends ScrollView {
    private float downY;

    public DragScrollView(Context context) {
        super(context);
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DragListView.keepDrag(this, ev, downY);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
