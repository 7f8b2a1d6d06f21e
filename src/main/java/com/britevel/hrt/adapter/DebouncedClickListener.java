/*
 * Forwards a click to onNoDoubleClick only when more than 1000 ms have passed since the last
 * forwarded click on this same listener instance; subclasses keep the owning adapter.
 */
package com.britevel.hrt.adapter;

import android.view.View;

import java.util.Calendar;

/**
 * 防重点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime;
    final ItemListAdapter adapter;

    public DebouncedClickListener(ItemListAdapter adapter) {
        this.adapter = adapter;
        lastClickTime = 0;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Starting from 0, the first click always passes; a second click 900 ms after it is
        // dropped, and one 1001 ms after it passes.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
