package com.britevel.hrt.ui.product.snapscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView inside a DragLayout page: it keeps a vertical drag to itself while it can still
 * scroll that way, and leaves it to the DragLayout once it has reached its end.
 */
public class DragListView extends ListView {
    private float downY;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        keepDrag(this, ev, downY);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * On a move, forbids the parents to take the drag while the view can still scroll in the
     * direction of the finger; on a down it forbids it until the direction is known.
     */
    static void keepDrag(View view, MotionEvent ev, float downY) {
        if (view.getParent() == null) {
            return;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            boolean canScroll = dy < 0 ? view.canScrollVertically(1) : view.canScrollVertically(-1);
            view.getParent().requestDisallowInterceptTouchEvent(canScroll);
        }
    }
}
