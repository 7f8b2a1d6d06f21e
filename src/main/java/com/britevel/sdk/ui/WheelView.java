package com.britevel.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.britevel.sdk.ui2.NamedItem;
import com.britevel.sdk.ui2.OnValueChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-playing banner of sdk.ui2 fed one WheelInfo at a time, as the older screens do; a click
 * reports the page and its WheelInfo.
 */
public class WheelView extends com.britevel.sdk.ui2.WheelView {

    public interface OnWheelClickListener {
        void onWheelClick(int position, WheelInfo info);
    }

    /**
     * One banner page: the image it shows.
     */
    public static class WheelInfo {
        public String imageUrl;

        public WheelInfo(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    private final List<WheelInfo> infos = new ArrayList<>();
    private OnWheelClickListener clickListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangedListener() {
            @Override
            public void onValueChanged(int position) {
                if (clickListener != null && position < infos.size()) {
                    clickListener.onWheelClick(position, infos.get(position));
                }
            }
        });
    }

    public void setOnWheelClickListener(OnWheelClickListener listener) {
        clickListener = listener;
    }

    /**
     * Appends a page; a non-null listener replaces the click listener.
     */
    public void addWheel(WheelInfo info, OnWheelClickListener listener) {
        if (listener != null) {
            clickListener = listener;
        }
        infos.add(info);
        ArrayList<NamedItem> items = new ArrayList<>();
        for (WheelInfo each : infos) {
            items.add(new NamedItem(each.imageUrl));
        }
        setItems(items);
    }

    public void start() {
        startAutoPlay();
    }

    public void stop() {
        stopAutoPlay();
    }

    public void clear() {
        infos.clear();
        clearItems();
    }
}
