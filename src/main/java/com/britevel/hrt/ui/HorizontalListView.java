/*
 * Wraps a horizontal LinearLayout in a scroll view and rebuilds it from the adapter. setAdapter
 * moves the data observer to the new adapter and calls fill, and each change or invalidation of
 * the data calls fill again. fill drops all children and asks the adapter for every view anew. It
 * gives each view a click listener that passes the position and item id on to the current item
 * click listener.
 */
package com.britevel.hrt.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Row of the adapter's views that scrolls sideways. A click on a view reports its position and
 * id; the listener gets no AdapterView.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout container;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * One instance, so it can be unregistered from the old adapter when a new one is set.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void fill() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // With null as the reusable view nothing is recycled, and the adapter builds every
            // view on each fill.
            final View view = adapter.getView(i, null, container);
            // Replaces any click listener the adapter set on the view.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setAdapter still gets
                    // the clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
                    }
                }
            });
            container.addView(view);
        }
    }
}
